/*
 * Shows the selected images in rows and, while fewer than maxImgCount are chosen, one extra
 * trailing row that displays the add drawable. setImages copies the caller's list and appends a
 * blank ImageItem as that extra row, recording this in isAdded. getImages strips the blank item
 * again, so callers never see it. Each holder decides at bind time whether it is the add row and
 * stores the position its click will report.
 */
package com.ixsazo.iot.ch.iot.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsazo.iot.ch.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片列表适配器：图片未选满 maxImgCount 张时，最后一格显示“添加图片”，点击它回调的位置为 -1
 * (IMAGE_ITEM_ADD)，点击图片回调其在 getImages() 中的位置。
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    public static final int IMAGE_ITEM_ADD = -1;
    private int maxImgCount;
    private Context mContext;
    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    private boolean isAdded;   //是否额外添加了最后一个“添加”格

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(context);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // Copied, so later changes to the caller's list do not reach the adapter until setImages
        // is called again.
        mData = new ArrayList<>(data);
        // Example: with maxImgCount 9 and 3 images there are 4 rows, and the last is the add row.
        // With 9 or more images, every image gets a row and no add row is appended.
        if (mData.size() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /** 返回真正已选的图片（不含“添加”格）。 */
    public List<ImageItem> getImages() {
        if (isAdded) {
            // subList drops the trailing blank item, and the copy keeps callers from changing
            // mData.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        return new ArrayList<>(mData);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            // The add row, when isAdded is set, is always the last position.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.selector_image_add);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                ImageItem item = mData.get(position);
                ImageLoader imageLoader = ImagePicker.getInstance().getImageLoader();
                // An image is drawn only when the picker has a loader, the item has a uri and the
                // context is an Activity. Otherwise the recycled ImageView keeps whatever it
                // showed before.
                if (imageLoader != null && item.uri != null && mContext instanceof Activity) {
                    imageLoader.displayImage((Activity) mContext, item.uri, iv_img, 0, 0);
                }
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
