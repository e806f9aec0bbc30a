/*
 * Binds a mixed list of ListBean rows, giving each row one of many layouts chosen by its view
 * type. The rows include label and value lines, avatars and photo grids, switches, text and money
 * inputs, radio groups, drop-downs and action buttons. The constructor maps each type to a layout.
 * convert then fills a recycled holder from its item and attaches listeners that write the user's
 * input back into that same item, so the items hold what was entered. A single id and text pair,
 * stored by setItemNormalText, overrides the shown value of the matching row the next time it is
 * bound. Some input rows also publish their edits through CallbackManager, and image taps open a
 * viewer screen through the TyjDelegate given at construction.
 */
package com.zalsabex.property.ec.util.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.PictureConfig;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter.GateControlFields;
import com.zalsabex.property.ec.ui.main.index.worklist.adapter.RadioGroupAdapter;
import com.zalsabex.property.ec.ui.main.personal.profile.popupWindow.ProtocolPopup;
import com.zalsabex.property.ec.util.MoneyValueFilter;
import com.zalsabex.property.ui.NineGridLayout.NineGridImageView;
import com.zalsabex.property.ui.NineGridLayout.NineGridImageViewAdapter;
import com.zalsabex.property.ui.adapter.ChildrenAdapter;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Holds the delegate used for resources and navigation, two shared Glide option sets, a shared
 * photo-grid adapter and the override pair. Types that share a layout differ only in what convert
 * binds into it.
 */
public class ListAdapter extends BaseMultiItemQuickAdapter<ListBean, BaseViewHolder> {

    /**
     * Text for the row whose id equals mItemNormalId. It is empty until setItemNormalText is
     * called.
     */
    private String mItemNormalText="";
    /**
     * Id of the row that takes mItemNormalText. It stays -1 until set, so no row matches unless an
     * item's id is itself -1.
     */
    private int mItemNormalId=-1;
    /**
     * Delegate from the constructor, used to resolve color resources, to build the popup and to
     * start the viewer screen. The row types that use it need it non-null.
     */
    private TyjDelegate DELEGATE = null;
    /**
     * Glide options for avatars and row images: center crop, the avatar drawable as both
     * placeholder and error image, disk caching of all variants, and no crossfade.
     */
    public static final RequestOptions OPTIONS = new RequestOptions().centerCrop()
            .placeholder(R.mipmap.avatar)
            .error(R.mipmap.avatar)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();
    /**
     * Same settings as OPTIONS, but with a different drawable as placeholder and error image.
     */
    public static final RequestOptions OPTION_CURRENCY = new RequestOptions().centerCrop()
            .placeholder(R.mipmap.scan2code_icon_light_sel)
            .error(R.mipmap.scan2code_icon_light_sel)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();

    /**
     * Feeds the photo grid rows (types 52, 44 and ITEM_IMAGE_CONTROL_DATA). One instance is shared
     * by every grid the adapter binds, so it keeps no per-row state.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String o) {
            // Each URL is decoded at 400 by 400 pixels and center-cropped, so a large photo is not
            // loaded at full size into a small grid cell.
            Picasso.with(context).load(o).centerCrop().placeholder(R.drawable.scan2code_icon_xiangce_sel)
                    .resize(400,400)
                    .into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            // Keeps the grid's default image view unchanged.
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
            // The grid must pass an ArrayList, or the casts here and below throw
            // ClassCastException. The builder is given the tapped index and the grid's
            // placeholder.
            new PictureConfig.Builder()
                    .setListData((ArrayList<String>) list)
                    .setPosition(index)
                    .setIsShowNumber(true)
                    .setPlacrHolder(R.drawable.scan2code_icon_xiangce_sel)
                    .build();
            // Opens the viewer screen with all of this row's photos, starting from the first one.
            gotoImage((ArrayList<String>) list);
        }
    };

    @SuppressWarnings("unchecked")
    public ListAdapter(List<? extends ListBean> data,TyjDelegate delegate) {
        // The unchecked cast lets callers pass a list of any ListBean subclass without copying it
        // into a new list.
        super((List<ListBean>) data);
        this.DELEGATE=delegate;
        // Each view type gets its layout here, and convert must use only view ids that exist in
        // that layout. Some types share a layout: ITEM_AVATAR and ITEM_AVATAR_2 use the avatar
        // layout, and ITEM_INPUT_DATA, 42 and ITEM_INPUT_MONEY_DATA use the input layout.
        addItemType(ListItemType.ITEM_NORMAL, R.layout.arrow_item_layout);
        addItemType(ListItemType.ITEM_AVATAR, R.layout.arrow_item_avatar);
        addItemType(ListItemType.ITEM_INPUT_DATA, R.layout.arrow_item_input_layout);
        addItemType(ListItemType.ITEM_SWITCH, R.layout.arrow_switch_layout);
        addItemType(ListItemType.ITEM_AVATAR_2, R.layout.arrow_item_avatar);
        addItemType(ListItemType.ITEM_DATA, R.layout.arrow_item_data_layout);
        addItemType(ListItemType.ITEM_TOP_DATA, R.layout.arrow_item_data_top_layout);
        addItemType(ListItemType.ITEM_MULTILINE_DATA, R.layout.arrow_item_multiline_data_layout);
        addItemType(ListItemType.ITEM_IMAGE_DATA, R.layout.arrow_item_image_data_layout);
        addItemType(ListItemType.ITEM_IMAGE_DATA_TOP, R.layout.arrow_item_image_data_top_layout);
        addItemType(ListItemType.ITEM_MKJ_DATA, R.layout.arrow_item_mkj_layout);
        addItemType(ListItemType.ITEM_PHONE_DATA, R.layout.arrow_item_phone_data_layout);
        addItemType(ListItemType.ITEM_EDIT_DATA, R.layout.arrow_item_edit_data_layout);
        addItemType(ListItemType.ITEM_IMAGE_SETTING_DATA, R.layout.arrow_item_image_data_layout);
        addItemType(ListItemType.ITEM_IMAGE_REFUSE_DATA, R.layout.arrow_item_refuse_data_layout);
        addItemType(ListItemType.ITEM_IMAGE_CONTROL_DATA, R.layout.arrow_item_image_control_data_layout);
        addItemType(ListItemType.ITEM_BLANK_SPACE, R.layout.arrow_item_blank_spacel_data_layout);
        addItemType(ListItemType.ITEM_TABLE_POSITION, R.layout.delegate_table_position);
        addItemType(ListItemType.ITEM_RADIO_BUTTON_DATA, R.layout.delegate_radio_button);
        addItemType(ListItemType.ITEM_INPUT_MONEY_DATA, R.layout.arrow_item_input_layout);
        addItemType(ListItemType.ITEM_DES_DATA,R.layout.arrow_item_des_layout);
        addItemType(ListItemType.ITEM_MULTI_INPUT_DATA, R.layout.arrow_item_multi_input_layout);
        // Types of the newer screens: 44 a label with photos, 50 a button, 51 a choice with an
        // arrow, 53 and 55 a label and a value, 56 cancel and confirm buttons.
        addItemType(44, R.layout.arrow_item_image_control_data_layout);
        addItemType(50, R.layout.arrow_item_button_layout);
        addItemType(51, R.layout.arrow_item_layout);
        addItemType(53, R.layout.arrow_item_data_layout);
        addItemType(55, R.layout.arrow_item_data_layout);
        addItemType(56, R.layout.arrow_item_buttons_layout);
        // 42 an input that reports its edits under EDIT_TEXT_DELAY, 43 an input with a list to
        // choose from (EDIT_SPINNER), 45 and 46 an input kept in imageUrl with the value as a
        // choice beside it (unit, place), 47 a drop-down of the imgList, 48 a description,
        // 49 a phone number, 52 photos, 54 a label and a value with a scan button.
        addItemType(42, R.layout.arrow_item_input_layout);
        addItemType(43, R.layout.arrow_item_input_choice_layout);
        addItemType(45, R.layout.arrow_item_input_choice_layout);
        addItemType(46, R.layout.arrow_item_input_choice_layout);
        addItemType(47, R.layout.arrow_item_spinner_layout);
        addItemType(48, R.layout.arrow_item_des_layout);
        addItemType(49, R.layout.arrow_item_phone_data_layout);
        addItemType(52, R.layout.arrow_item_image_control_data_layout);
        addItemType(54, R.layout.arrow_item_scan_layout);

    }


    /**
     * The newer screens hand over their rows as ListItem lists.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setNewData(@Nullable List data) {
        // The raw type accepts any list, but convert still receives each element as a ListBean, so
        // every element must be one.
        super.setNewData(data);
    }

    /**
     * Only stores the pair and redraws nothing, so the text appears once the matching row is bound
     * again, for example after the list is refreshed. Label rows then copy the text into the
     * item's value, while input rows only place it in the field.
     */
    public void setItemNormalText(int id,String value){
        this.mItemNormalId=id;
        this.mItemNormalText=value;
    }
    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {


        // The type comes from the item when the holder was made; a type with no case here leaves
        // the recycled layout as it was.
        switch (helper.getItemViewType()) {
            case 50:
                // The tap reaches the screen through the adapter's child click listener, not
                // through the item.
                helper.setText(R.id.tv_sign, item.getText());
                helper.addOnClickListener(R.id.tv_sign);
                break;
            case 56:
                // Both buttons report through the child click listener, and the screen tells them
                // apart by their view id.
                helper.addOnClickListener(R.id.btn_cancel, R.id.btn_confirm);
                break;
            // Type 51 and ITEM_NORMAL share the plain arrow layout and this binding.
            case 51:
            case ListItemType.ITEM_NORMAL:
                helper.setText(R.id.tv_arrow_text, item.getText());
                helper.setText(R.id.tv_arrow_value, item.getValue());
                AppCompatTextView textView = helper.getView(R.id.tv_required_text);
                // The required marker is set on every bind, because the recycled holder may come
                // from a required row.
                if (item.getRequired()) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                // When this row is the override target, the item's value is replaced as well as
                // the text shown, so later reads of the item see the override too.
                if(mItemNormalId==item.getId()){
                    item.setValue(mItemNormalText);
                    helper.setText(R.id.tv_arrow_value,mItemNormalText);
                }

                break;
            case ListItemType.ITEM_AVATAR:
                final CircleImageView mImageView = helper.getView(R.id.img_arrow_avatar);
                final RelativeLayout imgArrowLayout = helper.getView(R.id.img_arrow_layout);
                // imageUrl is an Object that Glide loads as given. The viewer list below casts it
                // to String, so it must be a String or null for this type.
                Glide.with(mContext).load(item.getImageUrl()).apply(OPTIONS).into((ImageView) helper.getView(R.id.img_arrow_avatar));
                final ArrayList<String> imageList = new ArrayList<>();
                imageList.add((String) item.getImageUrl());
                // A tap on the round image opens the viewer for this single image, while a tap
                // elsewhere in the surrounding layout opens the popup.
                onImageClick(mImageView, imageList);
                helper.setText(R.id.tv_arrow_value, item.getValue());
                imgArrowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // A new popup is built from the delegate on every tap.
                       new ProtocolPopup(DELEGATE).showPopupWindow();
                    }
                });
                break;
            case ListItemType.ITEM_SWITCH:
                helper.setText(R.id.tv_arrow_switch_text, item.getText());
                SwitchCompat switchCompat = helper.getView(R.id.list_item_switch);
                // Changes are written back, as "1" for on and "0" for off. The checked state is set
                // from the item once this item's listener is in place, so a recycled row's old
                // listener is not told.
                switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                        item.setValue(isCheck ? "1" : "0");
                    }
                });
                switchCompat.setChecked("1".equals(item.getValue()));
                break;
            case ListItemType.ITEM_AVATAR_2:
                final CircleImageView imageView = helper.getView(R.id.img_arrow_avatar);
                // Loads only the image; this type binds no text even though it uses the same
                // layout as ITEM_AVATAR.
                Glide.with(mContext).load(item.getImageUrl()).apply(OPTIONS).into(imageView);
                break;
            // Types 49, 53, 55 and ITEM_DATA bind the label and the value the same way; 49 uses
            // the phone layout and the others the data layout.
            case 49:
            case 53:
            case 55:
            case ListItemType.ITEM_DATA:
                helper.setText(R.id.tv_arrow_text, item.getText());
                helper.setText(R.id.tv_arrow_value, item.getValue());
                AppCompatTextView textView1 = helper.getView(R.id.tv_arrow_value);
                if(mItemNormalId==item.getId()){
                    item.setValue(mItemNormalText);
                    textView1.setText(mItemNormalText);
                }
                // A non-zero valueColor is read as a color resource id and resolved through the
                // delegate. Zero means unset, and the value falls back to a fixed gray, which also
                // clears a color left by an earlier item.
                if(item.getValueColor()!=0){
                    textView1.setTextColor(DELEGATE.getResources().getColor(item.getValueColor()));
                }else{
                    textView1.setTextColor(Color.parseColor("#ff999999"));
                }
                break;
            case ListItemType.ITEM_IMAGE_DATA:
                final AppCompatImageView mItemImageView = helper.getView(R.id.img_arrow_avatar);
                final RelativeLayout view1 = helper.getView(R.id.img_arrow_layout);
                helper.setText(R.id.tv_arrow_text, item.getText());
                helper.setText(R.id.tv_arrow_value, item.getValue());
                // An empty or null imageUrl hides the picture instead of showing the placeholder.
                // Otherwise the view is made visible again, since a recycled row may have hidden
                // it.
                if (ObjectUtils.isEmpty(item.getImageUrl())) {
                    mItemImageView.setVisibility(View.GONE);
                }else{
                    mItemImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getImageUrl()).apply(OPTIONS).into((ImageView) helper.getView(R.id.img_arrow_avatar));
                }
                break;
            case ListItemType.ITEM_TOP_DATA:
                helper.setText(R.id.tv_arrow_text, item.getText());
                helper.setText(R.id.tv_arrow_value, item.getValue());
                if(mItemNormalId==item.getId()){
                    item.setValue(mItemNormalText);
                    helper.setText(R.id.tv_arrow_value,mItemNormalText);
                }
                break;
            case ListItemType.ITEM_MULTILINE_DATA:
                helper.setText(R.id.tv_arrow_text, item.getText());
                helper.setText(R.id.tv_arrow_value, item.getValue());
                if(mItemNormalId==item.getId()){
                    item.setValue(mItemNormalText);
                    helper.setText(R.id.tv_arrow_value,mItemNormalText);
                }
                break;
            // Same binding as ITEM_IMAGE_DATA, but in the top-aligned layout.
            case ListItemType.ITEM_IMAGE_DATA_TOP:
                final AppCompatImageView mItemTopImageView = helper.getView(R.id.img_arrow_avatar);
                final RelativeLayout view1_ = helper.getView(R.id.img_arrow_layout);
                helper.setText(R.id.tv_arrow_text, item.getText());
                helper.setText(R.id.tv_arrow_value, item.getValue());
                if (ObjectUtils.isEmpty(item.getImageUrl())) {
                    mItemTopImageView.setVisibility(View.GONE);
                }else{
                    mItemTopImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getImageUrl()).apply(OPTIONS).into((ImageView) helper.getView(R.id.img_arrow_avatar));
                }
                break;

            case ListItemType.ITEM_MKJ_DATA:
                // The device fields are read from the item's MultipleItemEntity and cast to
                // String, so each field must hold a String or null.
                String gatingCode= (String) item.getMultipleItemEntity().getField(GateControlFields.GATING_CODE);
                String accountName= (String) item.getMultipleItemEntity().getField(GateControlFields.ACCOUNT_NAME);
                String passWord= (String) item.getMultipleItemEntity().getField(GateControlFields.PASS_WORD);
                String online= (String) item.getMultipleItemEntity().getField(GateControlFields.ONLINE);
                String address= (String) item.getMultipleItemEntity().getField(GateControlFields.ADDRESS);
                String gatingId= (String) item.getMultipleItemEntity().getField(GateControlFields.GATING_ID);
                String version= (String) item.getMultipleItemEntity().getField(GateControlFields.VERSION);
                String serialNo= (String) item.getMultipleItemEntity().getField(GateControlFields.SERIAL_NO);
                final AppCompatTextView tv_run_state=helper.getView(R.id.run_state);
                final AppCompatTextView tv_face_recognition_equipment=helper.getView(R.id.face_recognition_equipment);
                final View face_recognition_equipment_line= helper.getView(R.id.face_recognition_equipment_line);
                // The labels use tab characters to line up their colons. The address fills both
                // the bound-address line and the install-position line.
                helper.setText(R.id.account,"设\t\t备\t\t\t账\t\t号："+accountName);
                helper.setText(R.id.address,"绑\t\t定\t\t\t地\t\t址："+address);
                // The id starts on its own line after the label and is converted to half-width
                // characters by ToDBC.
                helper.setText(R.id.gate_symbol, "唯\t\t一\t\t\t标\t\t识：\n"+ToDBC(gatingId));
                helper.setText(R.id.install_position,"安\t\t装\t\t\t位\t\t置："+address);
                helper.setText(R.id.software_version,"软\t\t件\t\t\t版\t\t本："+ version);
                // Without a serial number, both the face-recognition line and its divider are
                // hidden.
                if(ObjectUtils.isEmpty(serialNo)){
                    tv_face_recognition_equipment.setVisibility(View.GONE);
                    face_recognition_equipment_line.setVisibility(View.GONE);
                }else {
                    tv_face_recognition_equipment.setVisibility(View.VISIBLE);
                    face_recognition_equipment_line.setVisibility(View.VISIBLE);
                    tv_face_recognition_equipment.setText("人脸识别设备："+serialNo );
                }

                // Only online equal to "0" counts as running and shows in green. Any other value,
                // null included, shows the offline text in red.
                if(ObjectUtils.equals(online,"0")){
                    tv_run_state.setText("运行");
                    tv_run_state.setTextColor(Color.parseColor("#ff55c45f"));
                }else {
                    tv_run_state.setTextColor(Color.RED);
                    tv_run_state.setText("离线");
                }

                break;

            case ListItemType.ITEM_EDIT_DATA:
                // ITEM_EDIT_DATA is a multi-line text field whose content is mirrored into the
                // item's value.
                final TextInputEditText mProcessInstructionsET=helper.getView(R.id.processInstructionsET);
                // a reused row drops the watcher of the row it showed before
                mProcessInstructionsET.removeTextChangedListener((TextWatcher) mProcessInstructionsET.getTag(R.id.processInstructionsET));
                helper.setText(R.id.tv_remark_text, item.getText());
                mProcessInstructionsET.setMinLines(item.getLines());
                mProcessInstructionsET.setText(item.getValue());
                mProcessInstructionsET.setHint(item.getmHint());
                // An inputLength of 0 means unset and falls back to a 100-character limit.
                // setFilters replaces all filters, so a limit from a previous row never carries
                // over.
                if(item.getInputLength()!=0){
                    mProcessInstructionsET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.getInputLength())});
                }else{
                    mProcessInstructionsET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                }

                mProcessInstructionsET.setInputType(item.getInputType());
                if(item.getValueColor()!=0){
                    mProcessInstructionsET.setTextColor(DELEGATE.getResources().getColor(item.getValueColor()));
                }
                // The override only fills the field. The item's value is left unchanged until the
                // user edits, because the watcher is attached after this setText.
                if(mItemNormalId==item.getId()){
                    mProcessInstructionsET.setText(mItemNormalText);
                }
                // Focus is requested during binding, so each time a row marked requestFocus is
                // bound it takes focus and asks the keyboard to open again.
                if (item.isRequestFocus()) {
                    mProcessInstructionsET.setFocusable(true);
                    mProcessInstructionsET.setFocusableInTouchMode(true);
                    mProcessInstructionsET.requestFocus();
                    //调打开键盘
                    KeyboardUtils.showSoftInput();
                }

                // A new watcher is made on each bind, so it refers to this bind's item and field.
                final TextWatcher mProcessInstructionsWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Both branches store the full current text, so clearing the field stores
                        // an empty string.
                        if (ObjectUtils.isEmpty(mProcessInstructionsET.getText().toString())) {
                            item.setValue(mProcessInstructionsET.getText().toString());
                        }else {
                            item.setValue(mProcessInstructionsET.getText().toString());
                        }
                    }
                };
                mProcessInstructionsET.addTextChangedListener(mProcessInstructionsWatcher);
                // The tag is keyed by the field's own id, so the next bind of this view finds and
                // removes this watcher first. Without that, later edits would also write into
                // every item the view had shown before.
                mProcessInstructionsET.setTag(R.id.processInstructionsET, mProcessInstructionsWatcher);
                break;
            case ListItemType.ITEM_IMAGE_SETTING_DATA:
                final AppCompatImageView mItemStingImageView = helper.getView(R.id.img_arrow_avatar);
                final RelativeLayout mImg_sting_arrow_layout = helper.getView(R.id.img_arrow_layout);
                helper.setText(R.id.tv_arrow_text, item.getText());
                helper.setText(R.id.tv_arrow_value, item.getValue());
                // Same image rule as ITEM_IMAGE_DATA: an empty imageUrl hides the picture,
                // otherwise it is shown and loaded.
                if (ObjectUtils.isEmpty(item.getImageUrl())) {
                    mItemStingImageView.setVisibility(View.GONE);
                }else{
                    mItemStingImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getImageUrl()).apply(OPTIONS).into((ImageView) helper.getView(R.id.img_arrow_avatar));
                }
                break;
            case ListItemType.ITEM_IMAGE_REFUSE_DATA:
                // The value is shown as half-width characters, and the item's text goes into the
                // separate reason view.
                helper.setText(R.id.tv_arrow_value, ToDBC(item.getValue()));
                helper.setText(R.id.tv_reasons_refusal, item.getText());
                break;
            // Types 52, 44 and ITEM_IMAGE_CONTROL_DATA share the photo grid layout and this
            // binding.
            case 52:
            case 44:
            case ListItemType.ITEM_IMAGE_CONTROL_DATA:
                helper.setText(R.id.tv_arrow_text, item.getText());
                NineGridImageView mNineGridImageView = helper.getView(R.id.ninegridimageview);
                ArrayList<Object> mImageList = item.getImageUrlList();
                // A null list hides the grid, while an empty list still shows it with no photos.
                if(mImageList==null){
                   mNineGridImageView.setVisibility(View.GONE);
                }else{
                    mNineGridImageView.setVisibility(View.VISIBLE);
                    // The shared adapter is set again before the data, because a recycled grid may
                    // not have it yet.
                    mNineGridImageView.setAdapter(mAdapter);
                    mNineGridImageView.setImagesData(mImageList);
                }
                // The override writes into the item's value and the value text, as in the label
                // rows.
                if(mItemNormalId==item.getId()){
                    item.setValue(mItemNormalText);
                    helper.setText(R.id.tv_arrow_value,mItemNormalText);
                }
                break;
            case ListItemType.ITEM_BLANK_SPACE:
                break;
            case ListItemType.ITEM_TABLE_POSITION:
                // The name and the company are each shown only when non-empty. Here setGone(id,
                // true) makes the view visible and false makes it gone.
                if (!ObjectUtils.isEmpty(item.getText())) {
                    helper.setGone(R.id.tv_meterName, true);
                    helper.setText(R.id.tv_meterName, item.getText());
                }else{
                    helper.setGone(R.id.tv_meterName, false);
                }
                if (!ObjectUtils.isEmpty(item.getValue())) {
                    helper.setGone(R.id.tv_company, true);
                    helper.setText(R.id.tv_company, item.getValue());
                }else{
                    helper.setGone(R.id.tv_company, false);
                }
                break;
            case ListItemType.ITEM_RADIO_BUTTON_DATA:
                helper.setText(R.id.tv_arrow_text, item.getText());
                // The children are the radio options, and a new RadioGroupAdapter is created on
                // every bind.
                final List<FiltrateBean.Children> list=item.getChildren();
                RadioGroupAdapter adapter = new RadioGroupAdapter(mContext, list);
                RecyclerView recyclerView = helper.getView(R.id.rv_radio_button);
                // The span count is the option count with a floor of 2, so every option sits on
                // one line. For example, 1 option gives 2 spans and 3 options give 3.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, list.size()<2?2:list.size());
                recyclerView.setLayoutManager(gridLayoutManager);

                // a rebound row keeps the one decoration it was given first
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            //20是调整间距改变位置
                            outRect.set(50, 20, 0, 20);
                        }
                    });
                }
                // The loop leaves the item's value as the id of the last selected option. With
                // none selected, the value keeps what it had.
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).isSelected()){
                        item.setValue(String.valueOf(list.get(i).getId()));
                    }
                }
                recyclerView.setAdapter(adapter);
                // A tap stores the id of the tapped option, using pos as the index into the
                // children list.
                adapter.setItemClickListener(new ChildrenAdapter.OnItemClickedListener() {
                    @Override
                    public void onItemClick(View v, int position, int pos) {
                        item.setValue(String.valueOf(list.get(pos).getId()));
                    }
                });

                break;
            case 43:
                // The choice beside the input opens the screen's list; the row is then bound as 33.
                helper.getView(R.id.tv_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Whatever is registered under EDIT_SPINNER receives the whole item. If
                        // nothing is registered, the tap does nothing.
                        IGlobalCallback callback = CallbackManager
                                .getInstance()
                                .getCallback(CallbackType.EDIT_SPINNER);
                        if (callback != null) {
                            callback.executeCallback(item);
                        }
                    }
                });
            // Case 43 has no break, so it falls through here and also gets the full input binding,
            // reporting edits under EDIT_TEXT_CHANGED.
            case 42:
            case ListItemType.ITEM_INPUT_DATA:
                helper.setText(R.id.tv_arrow_text, item.getText());
                TextInputEditText mEdValue = helper.getView(R.id.ed_value);
                // a reused row drops the watcher of the row it showed before
                mEdValue.removeTextChangedListener((TextWatcher) mEdValue.getTag(R.id.ed_value));
                // Chosen once per bind: only type 42 reports under EDIT_TEXT_DELAY, while 43 and
                // ITEM_INPUT_DATA report under EDIT_TEXT_CHANGED.
                final CallbackType textCallbackType = helper.getItemViewType() == 42
                        ? CallbackType.EDIT_TEXT_DELAY : CallbackType.EDIT_TEXT_CHANGED;
                AppCompatTextView tv_value = helper.getView(R.id.tv_required_text);
                mEdValue.setHint(item.getmHint());
                // The text is set while no watcher is attached, so binding writes nothing back
                // into the item and fires no callback.
                mEdValue.setText(item.getValue());
                // An inputLength of 0 falls back to 100 characters. Setting the filters replaces
                // any filter from an earlier row.
                if(item.getInputLength()!=0){
                    mEdValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.getInputLength())});
                }else{
                    mEdValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                }
                mEdValue.setInputType(item.getInputType());
                if(item.getValueColor()!=0){
                    mEdValue.setTextColor(DELEGATE.getResources().getColor(item.getValueColor()));
                }else{
                    // Without a valueColor, the default text color is set explicitly so that a
                    // recycled field does not keep an earlier row's color.
                    mEdValue.setTextColor(DELEGATE.getResources().getColor(R.color.text_default));
                }
                // As in ITEM_EDIT_DATA, the override reaches only the field; the item's value
                // changes on the user's next edit.
                if(mItemNormalId==item.getId()){
                    mEdValue.setText(mItemNormalText);
                }
                if(item.getRequired()){
                    tv_value.setVisibility(View.VISIBLE);
                }else{
                    tv_value.setVisibility(View.GONE);
                }
                // Each bind of a row flagged requestFocus takes focus and asks the keyboard to
                // open.
                if (item.isRequestFocus()) {
                    mEdValue.setFocusable(true);
                    mEdValue.setFocusableInTouchMode(true);
                    mEdValue.requestFocus();
                    //调打开键盘
                    KeyboardUtils.showSoftInput();
                }
                // This watcher refers to this bind's item, field and callback type.
                final TextWatcher mEdValueWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The item's value follows every edit, and listeners registered for
                        // EDIT_TEXT_CHANGED (EDIT_TEXT_DELAY for type 42) then receive the whole
                        // item. The callback is skipped when the lookup yields null.
                        item.setValue(mEdValue.getText().toString());

                        IGlobalCallback callback = CallbackManager
                                .getInstance()
                                .getCallback(textCallbackType);
                        if (callback != null) {
                            callback.executeCallback(item);
                        }

                        // Logs each edit at info level.
                        Log.i(TAG, "afterTextChanged: "+s.toString());
                    }
                };
                mEdValue.addTextChangedListener(mEdValueWatcher);
                // Stored under the field's id so the next bind can remove it before reusing the
                // view.
                mEdValue.setTag(R.id.ed_value, mEdValueWatcher);
                break;
            case ListItemType.ITEM_INPUT_MONEY_DATA://仅适用于只能输入金额（双精度）
                helper.setText(R.id.tv_arrow_text, item.getText());
                TextInputEditText inputEditText = helper.getView(R.id.ed_value);
                // a reused row drops the watcher of the row it showed before
                inputEditText.removeTextChangedListener((TextWatcher) inputEditText.getTag(R.id.ed_value));
                AppCompatTextView tvValue = helper.getView(R.id.tv_required_text);
                inputEditText.setHint(item.getmHint());
                inputEditText.setText(item.getValue());
                // The money filter, set to 2 decimal places, is the only filter here, so
                // inputLength is not applied to this type.
                inputEditText.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});

                inputEditText.setInputType(item.getInputType());
                if(item.getValueColor()!=0){
                    inputEditText.setTextColor(DELEGATE.getResources().getColor(item.getValueColor()));
                }else{
                    inputEditText.setTextColor(DELEGATE.getResources().getColor(R.color.text_default));
                }
                // The override fills only the field; the item's value follows once the user edits.
                if(mItemNormalId==item.getId()){
                    inputEditText.setText(mItemNormalText);
                }
                if(item.getRequired()){
                    tvValue.setVisibility(View.VISIBLE);
                }else{
                    tvValue.setVisibility(View.GONE);
                }
                // Same focus rule as the other input rows.
                if (item.isRequestFocus()) {
                    inputEditText.setFocusable(true);
                    inputEditText.setFocusableInTouchMode(true);
                    inputEditText.requestFocus();
                    //调打开键盘
                    KeyboardUtils.showSoftInput();
                }
                final TextWatcher inputEditTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Both branches store the full text, so an emptied field stores an empty
                        // string.
                        if (!ObjectUtils.isEmpty(inputEditText.getText().toString())) {
                            item.setValue(inputEditText.getText().toString());
                        }else {
                            item.setValue(inputEditText.getText().toString());
                        }
                    }
                };
                inputEditText.addTextChangedListener(inputEditTextWatcher);
                // Kept in the field's tag so the next bind of this view removes it first.
                inputEditText.setTag(R.id.ed_value, inputEditTextWatcher);
                break;

            // For types 48 and ITEM_DES_DATA, a value that wraps aligns to the start and a single
            // line aligns to the end.
            case 48:
            case ListItemType.ITEM_DES_DATA:
                helper.setText(R.id.tv_arrow_text, item.getText());
                helper.setText(R.id.tv_arrow_value, item.getValue());
                TextView tvSValue = helper.getView(R.id.tv_arrow_value);
                // getLineCount reads the view's current layout, so a count of 0 or 1 lands on END.
                if( tvSValue.getLineCount() > 1){
                    tvSValue.setGravity(Gravity.START);
                }else{
                    tvSValue.setGravity(Gravity.END);
                }
                break;
            case ListItemType.ITEM_MULTI_INPUT_DATA:
                helper.setText(R.id.tv_arrow_text, item.getText());
                // Unlike the other input rows, this type sets no input type, text color or focus
                // from the item.
                EditText editText= helper.getView(R.id.ed_value);
                // a reused row drops the watcher of the row it showed before
                editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.ed_value));
                editText.setHint(item.getmHint());
                editText.setText(item.getValue());
                // An inputLength of 0 falls back to a 100-character limit.
                if(item.getInputLength()!=0){
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.getInputLength())});
                }else{
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                }
                final TextWatcher editTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Alignment is checked again after every edit. Text that wraps to a second
                        // line switches to START, and shrinking back to one line returns to END.
                        if( editText.getLineCount() > 1){
                            editText.setGravity(Gravity.START);
                        }else{
                            editText.setGravity(Gravity.END);
                        }
                        // Both branches store the full text, empty included.
                        if (!ObjectUtils.isEmpty(editText.getText().toString())) {
                            item.setValue(editText.getText().toString());
                        }else {
                            item.setValue(editText.getText().toString());
                        }
                    }
                };
                editText.addTextChangedListener(editTextWatcher);
                // Stored under the field's id so that a rebind removes it.
                editText.setTag(R.id.ed_value, editTextWatcher);

                break;
            case 45:
            case 46:
                // The typed input is kept in imageUrl; the value (unit, place) shows beside it and
                // a tap on it goes to the screen's item child click.
                helper.setText(R.id.tv_arrow_text, item.getText());
                // setGone shows the required marker when the item is required and hides it
                // otherwise.
                helper.setGone(R.id.tv_required_text, item.getRequired());
                helper.setText(R.id.tv_bg, item.getValue());
                // A tap on the choice goes to the screen through the child click listener.
                helper.addOnClickListener(R.id.tv_bg);
                final TextInputEditText mChoiceInput = helper.getView(R.id.ed_value);
                // a reused row drops the watcher of the row it showed before
                mChoiceInput.removeTextChangedListener((TextWatcher) mChoiceInput.getTag(R.id.ed_value));
                mChoiceInput.setHint(item.getmHint());
                // imageUrl is cast to String, so for these types it must hold a String or null.
                mChoiceInput.setText((String) item.getImageUrl());
                if(item.getInputLength()!=0){
                    mChoiceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.getInputLength())});
                }else{
                    mChoiceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                }
                // The filter and input type are set before the watcher is attached, so none of
                // this binding writes into imageUrl.
                mChoiceInput.setInputType(item.getInputType());
                final TextWatcher mChoiceInputWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Edits write into imageUrl and leave the value to the choice beside the
                        // field.
                        item.setImageUrl(mChoiceInput.getText().toString());
                    }
                };
                mChoiceInput.addTextChangedListener(mChoiceInputWatcher);
                // Stored under the field's id so that the next bind removes it.
                mChoiceInput.setTag(R.id.ed_value, mChoiceInputWatcher);
                break;
            case 47:
                // The imgList holds the choices; the chosen one becomes the value.
                helper.setText(R.id.tv_arrow_text, item.getText());
                helper.setGone(R.id.tv_required_text, item.getRequired());
                final List<Object> choices = item.getImageUrlList();
                Spinner spinner = helper.getView(R.id.sp_value);
                // The platform's simple spinner layouts show each choice through its toString.
                ArrayAdapter<Object> choiceAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, choices);
                choiceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(choiceAdapter);
                // The selection is the index of the first choice equal to the current value; a
                // value with no match gives -1.
                spinner.setSelection(choices.indexOf(item.getValue()));
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen entry's text form becomes the value, so a non-String choice
                        // is stored as its toString.
                        item.setValue(String.valueOf(choices.get(position)));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case 54:
                helper.setText(R.id.tv_arrow_text, item.getText());
                helper.setText(R.id.tv_arrow_value, item.getValue());
                // Only the scan button is clickable here; its tap reaches the screen through the
                // child click listener.
                helper.addOnClickListener(R.id.ibn_scan);
                break;
        }


    }

    /**
     * Sets a click listener that starts the viewer screen for the given list from its first image,
     * in SINGLETASK launch mode on the delegate.
     */
    public void onImageClick(CircleImageView mImageView, final ArrayList<String> list) {
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DELEGATE.start(TyjImageShow.newInstance(list, 0), SupportFragment.SINGLETASK);
            }
        });
    }
    /**
     * 全角转半角
     */
    public  String ToDBC(String input) {
        // Works on a copy of the characters. The ideographic space 12288 becomes an ordinary space
        // 32, and characters 65281 to 65374 move down by 65248 into 33 to 126; for example, the
        // full-width one, 65297, becomes 49. Other characters pass through unchanged, and the
        // input must be non-null.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
    public void gotoImage(ArrayList<String> list) {
        // Starts the same viewer screen in the same launch mode as onImageClick, but through the
        // delegate's support delegate, showing the list from index 0.
        DELEGATE.getSupportDelegate().start(TyjImageShow.newInstance(list, 0), SupportFragment.SINGLETASK);
    }
}
