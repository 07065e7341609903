/*
 * Backs a grid of photo thumbnails and lets the user tick photos up to a limit. getView inflates
 * or reuses a cell, loads the image by path and shows the ticked or unticked icon from each bean's
 * check flag. Taps go to toAddOrCut, which flips the flag, swaps the icon and reports the change
 * through NotifyListener. The running count of ticked photos is a static field shared by every
 * instance, and nothing here resets it. The constructor taking a type string builds a view-only
 * grid with the tick icon hidden.
 */
package com.yl.videocut.scanner.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yl.videocut.R;
import com.yl.videocut.scanner.bean.CheckedPhotoBean;
import com.yl.videocut.scanner.view.CustomImageView;
import com.yl.videocut.utils.GlideLoadUtils;

import java.util.List;

public class GridListAdapter extends BaseAdapter {

    private List<CheckedPhotoBean> list;
    private Context mContext;
    private LayoutInflater mInflater;

    private GridView mGridView;
    private int checked_count; // 限制选择几张图片
    /**
     * Shared by all instances. It is compared with checked_count before a tick is allowed and is
     * decremented only while it is positive.
     */
    public static int check_count_current;

    private String type;

    /**
     * Every cell's measure callback overwrites it, so it holds the size of the most recently
     * measured image view.
     */
    private Point mPoint = new Point(0, 0);//用来封装ImageView的宽和高的对象

    public GridListAdapter(Context context) {
        mContext = context;
    }

    public void setNotifyListener(NotifyListener listener) {
        this.listener = listener;
    }

    private NotifyListener listener; // 刷新ui显示更改状态

    /**
     * Selection mode: type stays null, so when a listener is given, a tap on the picture itself
     * also toggles selection.
     */
    public GridListAdapter(Context context, List<CheckedPhotoBean> list,
                           GridView gridView, int checked_count,NotifyListener listener) {
        this.mContext = context;
        this.list = list;
        mGridView = gridView;
        this.listener = listener;
        this.checked_count = checked_count;
        mInflater = LayoutInflater.from(mContext);
    }

    // 选中图片显示
    public GridListAdapter(Context mContext, List<CheckedPhotoBean> list,
                           GridView gridView, String type) {
        // With type set and no listener, getView hides the tick icon, and picture taps go to the
        // loader instead of toggling.
        this.mContext = mContext;
        this.list = list;
        mGridView = gridView;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);

    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The path is read before the recycle check because every cell, new or reused, must reload
        // its image.
        final String path = list.get(position).get_path();
        // A cell is inflated only when the grid supplies no recycled view. Otherwise the holder
        // stored in its tag gives the child views without another lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_photo_scan_mult, null);

            holder.mImageView = convertView.findViewById(R.id.iv_photo);
            holder.mTextView = convertView.findViewById(R.id.tv_time);
            holder.mPhotoCheck = convertView.findViewById(R.id.iv_photo_scan_check);

            //计算ImageView的宽和高，并赋值给Point对象
            holder.mImageView.setOnMeasureListener(new CustomImageView.OnMeasureListener() {
                @Override
                public void onMeasureSize(int width, int height) {
                    mPoint.set(width, height);
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 加载资源
        GlideLoadUtils.loadResource(mContext,path, holder.mImageView);
        // The icon is set from the bean on every bind, because a recycled cell still shows the
        // previous position's state.
        if (list.get(position).is_check()) {
            holder.mPhotoCheck.setImageDrawable(mContext.getDrawable(R.mipmap.image_photo_scan_checked));
        } else {
            holder.mPhotoCheck.setImageDrawable(mContext.getDrawable(R.mipmap.image_photo_scan_check));
        }
        // holder is assigned on two paths, so it is not effectively final; this final copy is what
        // the listeners below can capture.
        final ViewHolder holderRef = holder;

        // Listeners are replaced on each bind so they act on the position now shown, not the one
        // the cell was first created for.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a picture tap toggles the photo, just like the tick icon.
                // Otherwise it passes the path to the loader.
                if (type == null && listener != null) {
                    toAddOrCut(position, holderRef.mPhotoCheck);
                }else {
                    GlideLoadUtils.loadResource(mContext, list.get(position).get_path());
                }
            }
        });

        holder.mPhotoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAddOrCut(position, holderRef.mPhotoCheck);
            }
        });

        // In view-only mode the tick icon is hidden so the photo cannot be toggled from the grid.
        if (type != null && listener == null) {
            holder.mPhotoCheck.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Toggles one photo. Example with checked_count 3: at a count of 2, ticking an unticked photo
     * raises it to 3, sets the flag and the time, swaps the icon and notifies with type 0. A
     * further tick sees 3 < 3 as false and only shows the limit toast. Unticking lowers the count
     * and notifies with type 1. Both branches call listener, so it must be non-null.
     */
    public void toAddOrCut(int position, ImageView imageView) {
        if (list.get(position).is_check()) { // 处于选中状态

            // This guard keeps the shared count from going negative. At 0 the tap leaves the photo
            // ticked and sends no notification.
            if (check_count_current > 0) {
                check_count_current--;
                CheckedPhotoBean checkedPhotoBean = list.get(position);
                checkedPhotoBean.set_check(false);
                // The same object is stored back, so the flag change is already visible through
                // the list.
                list.set(position, checkedPhotoBean);
                imageView
                        .setImageDrawable(mContext
                                .getDrawable(R.mipmap.image_photo_scan_check));

                listener.notify(true, 1, list.get(position)); // 刷新，1 表示移除
            }
        } else { // 没有选中状态

            // 判断是否超过可限定的可选择个数
            if (check_count_current < checked_count) {
                check_count_current++;
                CheckedPhotoBean checkedPhotoBean = list.get(position);
                checkedPhotoBean.set_check(true);
                // Records when the photo was picked, as a string of epoch milliseconds.
                checkedPhotoBean.set_date("" + System.currentTimeMillis());
                list.set(position, checkedPhotoBean);
                imageView
                        .setImageDrawable(mContext
                                .getDrawable(R.mipmap.image_photo_scan_checked));
                listener.notify(true, 0, list.get(position)); // 刷新，0 表示加入
            } else {
                Toast.makeText(mContext, "最多只能选择" + checked_count + "个",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static class ViewHolder {
        public CustomImageView mImageView;
        public TextView mTextView;
        public ImageView mPhotoCheck;
    }

    /**
     * action is true in every call made here. type tells an add (0) from a removal (1).
     */
    public interface NotifyListener { // 选择,就刷新被选的appper
        // type : 加入,移除
        void notify(boolean action, int type,CheckedPhotoBean checkedPhotoBean);
    }
}
