/*
 * Lets the signed-in user register one face photo with the server, or delete the face records
 * already stored there. On bind, the screen loads the local user profile and queries the server.
 * If records come back, it shows the first record's image and a delete button; if none come back,
 * it shows an add placeholder and an add button. Adding runs this chain: a detector screen returns
 * a photo, UCrop crops it, FaceDetector checks it, a device-group lookup follows, and a Base64
 * upload ends it. Deleting removes every record in mFaceList one request at a time, using mindex
 * as the cursor. Every successful add or delete ends by querying the server again, which redraws
 * the screen.
 */
package com.zalsabex.property.ec.ui.main.personal.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalsabex.property.R;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.personal.profile.bean.FaceBean;
import com.zalsabex.property.ec.ui.main.personal.profile.converter.FaceGateProjectListConverter;
import com.zalsabex.property.ec.ui.main.personal.profile.converter.FaceSelectConverter;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.imageshow.TyjImageShow;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.ui.recycler.MultipleFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.HttpConstants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.file.BASE64_ImageUtil;
import com.zalsabex.property.util.file.FileUtil;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.SupportFragment;

public class FaceAddDelegate extends TyjDelegate {
    /**
     * Caching is turned off in memory and on disk, so a new photo written to the same file path is
     * loaded fresh rather than served from a cached copy.
     */
    private static final RequestOptions OPTIONS = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.vehicle_audit)
            .error(R.mipmap.vehicle_audit)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .dontAnimate();
    AppCompatEditText tvName;
    ImageView photoData;
    RelativeLayout photoAdd;
    LinearLayoutCompat llUpImage;
    AppCompatButton btn_add, btn_del;
    AppCompatTextView tv_updateImage;

    /**
     * Created anew on each add attempt; it turns the device-lookup response into the group id list
     * that the registration request sends.
     */
    FaceGateProjectListConverter converter;
    private UserProfile user;
    /**
     * Path of the photo returned by FaceDetectorDelegate. UCrop crops this same file in place, and
     * it is deleted when cropping is cancelled or fails.
     */
    private String mFacePhont;
    /**
     * Holds at most one image path or URL. It is the list passed to the full-screen viewer, and
     * its first entry is the file that gets Base64-encoded for registration.
     */
    private ArrayList<String> imageList;
    /**
     * Sets both the size of the Face array and the detector's limit, so findFaces can report at
     * most 10 faces.
     */
    private int maxFaces = 10;// the number of faces should be return
    private int realFaces = 0;// the real number of faces
    private FaceDetector faceDetector;
    /**
     * mImage is the path or URL currently shown; checkForm refuses to register while it is empty.
     */
    private String mImage, name;
    FaceSelectConverter mFaceSelectConverter;
    /**
     * Group ids from the device lookup, sent as groupIds in the registration request.
     */
    private List<String> mDates = new ArrayList<>();
    /**
     * Face records from the last query. Each entry's ID field is the featureId used to delete it,
     * and its TEXT field is the image code.
     */
    private List<MultipleItemEntity> mFaceList = new ArrayList<>();
    /**
     * Index of the record the running delete chain is working on; delImage resets it to 0.
     */
    private int mindex = 0;

    @Override
    public Object setLayout() {
        return com.zalsabex.property.ec.R.layout.delegate_face_add;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Sets the title before initView starts the first server query, which may overwrite that
        // title.
        initData();
        initView();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initData() {
        setTitle("人脸登记").setTitleLeft();
    }

    private void initView() {
        // The profile supplies the name, account code and mobile that the query and registration
        // requests send, so it must be loaded before http_select_face runs.
        user = UserProfileDb.getInstance().selectData();
        imageList = new ArrayList<>();
        tvName = $(com.zalsabex.property.ec.R.id.tv_name);
        photoData = $(com.zalsabex.property.ec.R.id.photo_data);
        photoAdd = $(com.zalsabex.property.ec.R.id.photo_add);
        llUpImage = $(com.zalsabex.property.ec.R.id.ll_upImage);
        btn_add = $(com.zalsabex.property.ec.R.id.btn_add);
        btn_del = $(com.zalsabex.property.ec.R.id.btn_del);
        tv_updateImage = $(com.zalsabex.property.ec.R.id.tv_updateImage);

        llUpImage.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        photoAdd.setOnClickListener(this);
        photoData.setOnClickListener(this);
        btn_del.setOnClickListener(this);
        tv_updateImage.setText("人脸图片");
        tvName.setText(user.getRealName());
        // Both buttons start hidden; http_select_face decides which one to show once the server
        // answers.
        btn_del.setVisibility(View.GONE);
        btn_add.setVisibility(View.GONE);
        http_select_face();
    }

    /**
     * 删除人脸
     *
     * @param mFace
     */
    private void http_del_face(MultipleItemEntity mFace) {
        // No loader is set on this request; the loading dialog opened in delImage stays up across
        // the whole chain and is stopped on each terminal path.
        RestClient.builder()
                .params("featureId",mFace.getField(MultipleFields.ID))
                .url(Constants.DELETE_FACE_DECOGNITION)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mindex += 1;
                        if (!ObjectUtils.isEmpty(response)) {
                            if (mindex >= mFaceList.size()) {
                                TyjLoader.stopLoading();
                                TyjSnackBar.showSuccess("删除人脸成功");
                                // Clears the saved portrait URL, because http_select_face stored
                                // the first record's image there.
                                TyjPreference.addCustomAppProfile(TyjPreferenceKey.HEAD_PORTRAIT_IMAGE.name(), "");
                                http_select_face();
                            }else{
                                http_del_face(mFaceList.get(mindex));
                            }
                        } else {
                            TyjLoader.stopLoading();
                            http_select_face();
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjLoader.stopLoading();
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjLoader.stopLoading();
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    /**
     * 删除人脸
     */
    private void http_del_face(String featureId) {
        RestClient.builder()
                .loader(getContext())
                .params("featureId",featureId)
                .url(Constants.DELETE_FACE_DECOGNITION)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (!ObjectUtils.isEmpty(response)) {
                            TyjSnackBar.showSuccess("删除人脸成功");
                            TyjPreference.addCustomAppProfile(TyjPreferenceKey.HEAD_PORTRAIT_IMAGE.name(), "");
                            http_select_face();
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    /**
     * 查询是否有人脸了
     */
    private void http_select_face() {
        RestClient.builder()
                .loader(getContext())
                .params("accountCode", user.getAccountCode())
                .url(Constants.SELECT_FACE_DECOGNITION)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (!ObjectUtils.isEmpty(response)) {
                            mFaceSelectConverter = new FaceSelectConverter();
                            mFaceList = mFaceSelectConverter.setJsonData(response).convert();
                            int size = mFaceList.size();
                            if (size > 0) {
                                btn_add.setVisibility(View.GONE);
                                btn_del.setVisibility(View.VISIBLE);
                                setTitle("人脸删除");
                                //获取图片
                                String imageCode = mFaceList.get(0).getField(MultipleFields.TEXT);
                                // The full image URL is the image code appended to the configured
                                // image base URL. It is stored as the portrait preference and also
                                // displayed.
                                String mImage=new HttpConstants().HTTP_IMAGE_URL() + imageCode;

                                TyjPreference.addCustomAppProfile(TyjPreferenceKey.HEAD_PORTRAIT_IMAGE.name(),mImage);
                                setImageShow(mImage);
                                photoAdd.setVisibility(View.GONE);
                            } else {
                                photoAdd.setVisibility(View.VISIBLE);
                                btn_add.setVisibility(View.VISIBLE);
                                btn_del.setVisibility(View.GONE);
                                setTitle("人脸登记");
                                setImageHide();
                            }
                        }
                        checkItemCount(1);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        TyjSnackBar.showError(msg);
                        checkItemCount(0);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        checkItemCount(0);
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Taps on the upload row are ignored here.
        if (i == com.zalsabex.property.ec.R.id.ll_upImage) {
        } else if (i == com.zalsabex.property.ec.R.id.photo_add) {
            updateImage();
        } else if (i == com.zalsabex.property.ec.R.id.btn_add) {
            http_mk_listByProject(getContext());
        } else if (i == com.zalsabex.property.ec.R.id.photo_data) {
            gotoImage(imageList);
        } else if (i == com.zalsabex.property.ec.R.id.btn_del) {
            delImage();
        }
    }

    /**
     * 删除人脸信息
     */
    private void delImage() {
        new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("确认删除人脸信息")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int size = mFaceList.size();
                        if (size <= 0) {
                            TyjSnackBar.showError("没有找到人脸信息");
                        } else {
                            mindex = 0;
                            TyjLoader.showLoading(getContext());
                            http_del_face(mFaceList.get(mindex));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 面闸注册 查询当前项目
     */
    private void http_mk_listByProject(Context context) {
        if (checkForm()) {
            TyjLoader.showLoading(getContext());
            converter = new FaceGateProjectListConverter();
            RestClient.builder()
                    .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                    .params("employeeNumber", TyjPreference.getCustomAppProfile(TyjPreferenceKey.staffNumber.name()))
                    .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                    .url(Constants.FINDMKJINFO)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            mDates = converter.convert(response);
                            http_addPersonFace(mDates);
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            TyjSnackBar.showError(msg);
                            TyjLoader.stopLoading();
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            TyjSnackBar.showError("网络连接失败");
                            TyjLoader.stopLoading();
                        }
                    })
                    .build()
                    .post();
        }
    }

    /**
     * 新增人脸
     *
     * @param mDates
     */
    private void http_addPersonFace(List<String> mDates) {
        if (mDates.size() <= 0) {
            TyjLoader.stopLoading();
            TyjSnackBar.showError("没有绑定设备，请联系管理员");
        } else if (imageList.size() <= 0) {
            TyjLoader.stopLoading();
            TyjSnackBar.showError("请选择人脸图片");
        } else {
            String mFaceImage;
            try {
                mFaceImage = BASE64_ImageUtil.encodeBase64File(imageList.get(0));
            } catch (Exception e) {
                TyjLoader.stopLoading();
                TyjSnackBar.showError("文件转换失败");
                return;
            }
            FaceBean mFaceBean = new FaceBean();
            mFaceBean.setImage(mFaceImage);
            mFaceBean.setAccountCode(user.getAccountCode());
            mFaceBean.setAccountName(user.getRealName());
            mFaceBean.setGroupIds(mDates);
            mFaceBean.setMobile(user.getMobile());
            RestClient.builder()
                    .loader(getContext())
                    .params(mFaceBean)
                    .url(Constants.REGISTERED_FACE_DECOGNITION)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            if (!ObjectUtils.isEmpty(response)) {
                                http_select_face();
                                TyjSnackBar.showSuccess("人脸登记成功");
                            }
                            TyjLoader.stopLoading();
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            TyjSnackBar.showError(msg);
                            TyjLoader.stopLoading();
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            TyjSnackBar.showError("网络连接失败");
                            TyjLoader.stopLoading();
                        }
                    })
                    .build()
                    .postHeader();
        }
    }


    /**
     * 校验信息
     *
     * @return
     */
    private boolean checkForm() {
        boolean isPass = true;
        name = tvName.getText().toString();
        if (ObjectUtils.isEmpty(name)) {
            TyjSnackBar.showError("请输入姓名");
            isPass = false;
        } else if (ObjectUtils.isEmpty(mImage)) {
            TyjSnackBar.showError("请选择人脸图片");
            isPass = false;
        }
        return isPass;
    }

    /**
     * 更新图片
     */
    private void updateImage() {
        // Request code 10 pairs with the resultCode 10 check in onFragmentResult.
        getSupportDelegate().startForResult(new FaceDetectorDelegate(), 10);
    }

    /**
     * 接收 人脸检测界面 数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a result code of 10 is acted on. The captured file path is read from the
        // "FacePhont" key and goes straight to cropping.
        if (resultCode == 10) {
            mFacePhont = data.getString("FacePhont");
            startUCrop(mFacePhont);
        }
    }

    /**
     * 检查是否真的是人脸
     *
     * @param filePath
     */
    private boolean faceDetector(String filePath) {
        boolean isPass = true;
        TyjLoader.showLoading(getContext());
        realFaces = 0;
        Bitmap mBitmap = BitmapFactory.decodeFile(filePath);
        // face detection: first convert the image to RGB_565 format, then construct a FaceDetector object
        Bitmap tmpBmp = mBitmap.copy(Bitmap.Config.RGB_565, true);
        FaceDetector.Face[] faces = new FaceDetector.Face[maxFaces];
        faceDetector = new FaceDetector(tmpBmp.getWidth(), tmpBmp.getHeight(), maxFaces);

        // find the human faces
        realFaces = faceDetector.findFaces(tmpBmp, faces);
        TyjLogger.d("@@realFaces===  " + realFaces);
        // clear resource
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        if (tmpBmp != null) {
            tmpBmp.recycle();
        }
        TyjLoader.stopLoading();
        if (realFaces != 1) {
            if (realFaces > 1) {
                TyjSnackBar.showError("只能有一个人脸信息");
            } else {
                TyjSnackBar.showError("没有人脸信息");
            }
            isPass = false;
        }
        return isPass;
    }

    /**
     * 设置显示 图片
     *
     * @param response
     */
    private void setDate(String response) {
        if (faceDetector(response)) {
            File photo = FileUtil.getOutputFile(getContext(), "face", "photo.jpg");
            if (photo.exists()) {
                photo.delete();
            }
            FileUtil.copy(response, photo.getAbsolutePath());
            FileUtil.deleteFile(response);
            setImageShow(photo.getAbsolutePath());
        }
    }

    /**
     * A non-empty path or URL is loaded into the view and becomes the only entry of imageList. An
     * empty value empties the list and shows a no-face message.
     */
    private void setImageShow(String imageUrl) {
        mImage = imageUrl;
        photoData.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mImage) && getContext() != null && photoData != null && photoData.getContext() != null) {
            Glide.with(getContext()).load(mImage).apply(OPTIONS).into(photoData);
            imageList.clear();
            imageList.add(mImage);
        } else {
            imageList.clear();
            TyjSnackBar.showError("没有人脸信息");
        }
    }

    /**
     * Clears the shown image and hides the view, leaving the screen ready for a new registration.
     */
    private void setImageHide() {
        imageList.clear();
        mImage = null;
        photoData.setVisibility(View.GONE);
        Glide.with(getContext()).load(mImage).apply(OPTIONS).into(photoData);
        imageList.clear();
        imageList.add(mImage);
    }

    /**
     * 跳转到图片查看大图
     *
     * @param list
     */
    public void gotoImage(ArrayList<String> list) {
        // Opens the viewer at index 0 in SINGLETASK mode.
        getSupportDelegate().start(TyjImageShow.newInstance(list, 0), SupportFragment.SINGLETASK);
    }

    /**
     * 裁剪人脸图片
     *
     * @param filePath
     */
    private void startUCrop(String filePath) {
        if (ObjectUtils.isEmpty(filePath)) {
            TyjSnackBar.showError("裁剪失败,请重新拍照");
            return;
        } else {
            File mFile = new File(filePath);
            if (!mFile.exists()) {
                TyjSnackBar.showError("裁剪失败,请重新拍照");
                return;
            }
            Uri sourceUri = Uri.fromFile(mFile);
            // Pointing the destination at the source means the cropped image overwrites the
            // captured photo, so mFacePhont then names the cropped file.
            Uri destinationUri = Uri.fromFile(mFile);

            if (getContext() == null) {
                return;
            }

            UCrop.Options options = new UCrop.Options();
            UCrop uCrop = UCrop.of(sourceUri, destinationUri);
            //固定比
            uCrop.withAspectRatio(1, 1.5f);
            //设置裁剪图片可操作的手势
            options.setAllowedGestures(0, 0, 0);
            options.setToolbarTitle("移动和缩放");
            options.setCropGridStrokeWidth(2);
            options.setCropFrameStrokeWidth(2);
            //设置最大缩放比例
            options.setMaxScaleMultiplier(3);
            //设置隐藏底部容器，默认显示
            options.setHideBottomControls(false);
            //设置是否显示裁剪网格
            options.setShowCropGrid(true);
            //设置最大大小
            options.withMaxResultSize(480, 720);
            //隐藏底部控件
            options.setHideBottomControls(true);
            //设置是否显示裁剪边框
            options.setShowCropFrame(true);
            //设置toolbar颜色
            options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
            //设置裁剪框外遮罩的颜色
            options.setDimmedLayerColor(Color.parseColor("#AA000000"));
            options.setToolbarColor(Color.parseColor("#000000"));

            //设置状态栏颜色
            options.setStatusBarColor(Color.parseColor("#000000"));
            options.setCropGridColor(Color.YELLOW);
            options.setCropFrameColor(Color.YELLOW);
            uCrop.withOptions(options);
            // The fragment is passed to UCrop so the crop result is delivered to this class's
            // onActivityResult.
            uCrop.start(getContext(), FaceAddDelegate.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri resultUri = null;
        TyjLogger.d("@@" + requestCode);
        // A successful crop is passed on to the face check by its output path. Any result other
        // than RESULT_OK deletes the captured photo.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    resultUri = UCrop.getOutput(data);
                    setDate(resultUri.getPath());
                    break;
                case UCrop.RESULT_ERROR:
                    FileUtil.deleteFile(mFacePhont);
                    TyjSnackBar.showError("剪裁出错");
                    break;
            }
        } else {
            FileUtil.deleteFile(mFacePhont);
            if (resultCode == UCrop.RESULT_ERROR) {
                TyjSnackBar.showError("剪裁出错");
            }
        }
    }

    /**
     * 检查数据 看是否为空
     *
     * @param count
     */
    private void checkItemCount(int count) {
        if (count <= 0) {
            setErrorView();
        } else {
            hiddenErrorView();
        }
    }

    /**
     * 错误界面
     */
    private void setErrorView() {
        // Tapping the error view runs the face query again.
        showErrorView("没有数据 点击刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                http_select_face();
            }
        });
    }
}
