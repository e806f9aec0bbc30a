/*
 * Opens a footstep details screen when a track-log row is tapped. It reads the row's ID and NAME
 * fields and starts the new screen from the parent delegate in single-task mode. Long clicks and
 * child clicks do nothing.
 */
package com.zalsabex.property.ec.ui.main.discover.majorcustomers.clicklistener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.FootstepDetailsDelegate;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.bean.TrackLogFields;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

public class TrackLogClickListener extends SimpleClickListener {

	private final TyjDelegate DELEGATE;

	public TrackLogClickListener(TyjDelegate delegate) {
		this.DELEGATE = delegate;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		List<MultipleItemEntity> data = adapter.getData();
		MultipleItemEntity bean = data.get(position);
		// The row at the tapped position must hold both ID and NAME fields, because toString is
		// called on each directly; they become the details screen's two arguments.
		DELEGATE.getParentDelegate().getSupportDelegate().start(FootstepDetailsDelegate.newInstance(bean.getField(TrackLogFields.ID).toString(),bean.getField(TrackLogFields.NAME).toString()), ISupportFragment.SINGLETASK);
	}

	@Override
	public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

	}

	@Override
	public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

	}
}
