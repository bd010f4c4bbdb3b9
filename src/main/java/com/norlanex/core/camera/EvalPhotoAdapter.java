/*
 * Shows a list of photo slots in a RecyclerView, each drawing its image, a status icon, a loading
 * spinner and a border that marks the selected slot. onBindViewHolder picks what to draw from the
 * model's upload, failed and loading flags and from its image URL or bitmap, and remembers the
 * last bound holder in currentHolder. updateSelectedItem and refreshItemState redraw one slot at
 * once through that holder, then call notifyDataSetChanged so every row rebinds. Taps on a row are
 * passed, with the row's position, to the OnItemClickListener given to the constructor.
 */
package com.norlanex.core.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.model.EvalPhotoMdl;
import com.norlanex.utils.ImageLoader;
import com.norlanex.utils.OnItemClickListener;
import com.norlanex.utils.RoundRectCornerImageView;

import java.util.List;

public final class EvalPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the loading row, set to 1 in the constructor.
     */
    private final int loadingViewType;
    private OnItemClickListener listener;
    private final Context context;
    private List<EvalPhotoMdl> items;
    /**
     * Cap on the number of rows shown; getItemCount never returns more than this.
     */
    private int maxItemCount;
    /**
     * Never assigned in this class, so it keeps Java's default of 0; getItemViewType returns it
     * for every position.
     */
    private int photoViewType;
    /**
     * Points at whichever PhotoHolder was bound most recently. updateSelectedItem and
     * refreshItemState draw into this holder only while it is bound to the given position.
     */
    private PhotoHolder currentHolder;
    /**
     * Position drawn with the white border. It starts at the int default of 0, so the first row is
     * highlighted before any call to updateSelectedItem.
     */
    private int selectedPosition;

    public final OnItemClickListener getListener() {
        return listener;
    }

    /**
     * Sets the selection, draws the new state into currentHolder if that holder is bound to
     * position, then rebinds all rows so the old and new borders update. selectedPosition is
     * written before items.get, so an out-of-range position still changes it; the exception is
     * then caught and printed, and notifyDataSetChanged is skipped.
     */
    public final void updateSelectedItem(int position) {
        try {
            selectedPosition = position;
            EvalPhotoMdl data = items.get(position);

            // currentHolder is only the last bound row and may sit at another position; this check
            // keeps one slot's images from being drawn into another row.
            if (currentHolder instanceof PhotoHolder && currentHolder.getAdapterPosition() == position) {

                if (data.isUpload()) {
                    ImageLoader.INSTANCE.loadResource(context, R.drawable.ic_succeed, currentHolder.getStatusView());

                    String url = data.getImageURL();
                    // Only strings that start with "http" go to the remote loader; anything else,
                    // including null, falls back to the placeholder resource.
                    if (url != null && url.startsWith("http")) {
                        // the last option is left at the loader's default
                        ImageLoader.loadImageDefault(ImageLoader.INSTANCE, context, url, currentHolder.getPhotoView(), false, 8, null);
                    } else {
                        ImageLoader.INSTANCE.loadResource(context, data.getImgPlaceholder(), currentHolder.getPhotoView());
                    }
                } else {
                    // Not yet uploaded: show the add button, and the captured bitmap if there is
                    // one.
                    ImageLoader.INSTANCE.loadResource(context, R.drawable.btn_add, currentHolder.getStatusView());


                    if (data.getImageBitmap() != null) {
                        ImageLoader.INSTANCE.loadBitmap(context, data.getImageBitmap(), currentHolder.getPhotoView());
                    } else {
                        ImageLoader.INSTANCE.loadResource(context, data.getImgPlaceholder(), currentHolder.getPhotoView());
                    }
                }
            }

            // Rebinds every row, which redraws the borders and also the failed state that this
            // method does not draw itself.
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws one slot after its loading or upload flags change, without touching the selection.
     * It uses the same holder check, try/catch and full rebind as updateSelectedItem.
     */
    public final void refreshItemState(int position) {
        try {
            EvalPhotoMdl data = items.get(position);
            if (currentHolder instanceof PhotoHolder && currentHolder.getAdapterPosition() == position) {

                // The spinner is visible only while the model reports loading; GONE otherwise, so
                // it takes no space.
                if (data.isLoading()) {
                    currentHolder.getLoadingView().setVisibility(View.VISIBLE);
                } else {
                    currentHolder.getLoadingView().setVisibility(View.GONE);
                }

                if (data.isUpload()) {
                    ImageLoader.INSTANCE.loadResource(context, R.drawable.ic_succeed, currentHolder.getStatusView());

                    String url = data.getImageURL();
                    if (url != null && url.startsWith("http")) {
                        ImageLoader.loadImageDefault(ImageLoader.INSTANCE, context, url, currentHolder.getPhotoView(), false, 8, null);
                    } else {
                        ImageLoader.INSTANCE.loadResource(context, data.getImgPlaceholder(), currentHolder.getPhotoView());
                    }
                } else {
                    ImageLoader.INSTANCE.loadResource(context, R.drawable.btn_add, currentHolder.getStatusView());


                    if (data.getImageBitmap() != null) {
                        ImageLoader.INSTANCE.loadBitmap(context, data.getImageBitmap(), currentHolder.getPhotoView());
                    } else {
                        ImageLoader.INSTANCE.loadResource(context, data.getImgPlaceholder(), currentHolder.getPhotoView());
                    }
                }
            }

            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns the smaller of the list size and maxItemCount: with 3 items and the cap of 10000
        // this gives 3.
        return this.maxItemCount > this.items.size() ? this.items.size() : this.maxItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return this.photoViewType;
    }

    @Override
    @SuppressLint({"ObsoleteSdkInt"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoHolder) {
            PhotoHolder tmpHolder = (PhotoHolder) holder;
            // Remembered for updateSelectedItem and refreshItemState; after a full rebind it holds
            // whichever row was bound last.
            currentHolder = tmpHolder;
            EvalPhotoMdl data = this.items.get(position);

            GradientDrawable shape;

            // The selected row gets a 3px white stroke and every other row a 1px transparent one.
            // A new drawable is set on each bind, so a recycled row never keeps an old highlight.
            if (selectedPosition == position) {
                shape = new GradientDrawable();
                shape.setStroke(3, context.getResources().getColor(R.color.colorWhite));

                int currentapiVersion = android.os.Build.VERSION.SDK_INT;

                // setBackground exists only from API 16 (JELLY_BEAN); older versions need
                // setBackgroundDrawable.
                if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    tmpHolder.getLayoutView().setBackground(shape);
                } else {
                    tmpHolder.getLayoutView().setBackgroundDrawable(shape);
                }

            } else {
                shape = new GradientDrawable();
                shape.setStroke(1, Color.TRANSPARENT);

                int currentapiVersion = android.os.Build.VERSION.SDK_INT;

                if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    tmpHolder.getLayoutView().setBackground(shape);
                } else {
                    tmpHolder.getLayoutView().setBackgroundDrawable(shape);
                }

            }

            if (data.isLoading()) {
                tmpHolder.getLoadingView().setVisibility(View.VISIBLE);
            } else {
                tmpHolder.getLoadingView().setVisibility(View.GONE);
            }

            // Uploaded takes precedence over failed. A row that is neither shows the add button.
            if (data.isUpload()) {
                ImageLoader.INSTANCE.loadResource(context, R.drawable.ic_success, tmpHolder.getStatusView());

                String url = data.getImageURL();
                if (url != null && url.startsWith("http")) {
                    ImageLoader.loadImageDefault(ImageLoader.INSTANCE, context, url, tmpHolder.getPhotoView(), false, 8, null);
                } else {
                    ImageLoader.INSTANCE.loadResource(context, data.getImgPlaceholder(), tmpHolder.getPhotoView());
                }

            } else {

                // A failed slot still shows its remote image when it has an http URL.
                if (data.isFailed()) {
                    ImageLoader.INSTANCE.loadResource(context, R.drawable.ic_warning, tmpHolder.getStatusView());

                    String url = data.getImageURL();
                    if (url != null && url.startsWith("http")) {
                        ImageLoader.loadImageDefault(ImageLoader.INSTANCE, context, url, tmpHolder.getPhotoView(), false, 8, null);
                    } else {
                        ImageLoader.INSTANCE.loadResource(context, data.getImgPlaceholder(), tmpHolder.getPhotoView());
                    }

                } else {
                    ImageLoader.INSTANCE.loadResource(context, R.drawable.btn_add, tmpHolder.getStatusView());

                    if (data.getImageBitmap() != null) {
                        ImageLoader.INSTANCE.loadBitmap(context, data.getImageBitmap(), tmpHolder.getPhotoView());
                    } else {
                        ImageLoader.INSTANCE.loadResource(context, data.getImgPlaceholder(), tmpHolder.getPhotoView());
                    }

                }

            }

            // Keeps the status icon drawn above the photo within their shared parent.
            tmpHolder.getStatusView().bringToFront();
            tmpHolder.bind(data);
        } else if (holder instanceof LoadingHolder) {
            LoadingHolder tmpLoadingholderHolder = ((LoadingHolder) holder);
            // Loading rows only need their spinner set to indeterminate.
            tmpLoadingholderHolder.getProgressBar().setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView;
        EvalPhotoAdapter.PhotoHolder holder;
        View.OnClickListener clickListener;
        // Photo rows get a PhotoClickListener, the loading type gets a LoadingHolder with no click
        // handler, and any other type gets a photo row with a PhotoLongClickListener.
        if (viewType == this.photoViewType) {
            layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_eval_list_item, parent, false);
            holder = new EvalPhotoAdapter.PhotoHolder(layoutView);
            clickListener = new PhotoClickListener(this, holder);
        } else {
            if (viewType == this.loadingViewType) {
                layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);

                return new LoadingHolder(layoutView);
            }

            layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_eval_list_item, parent, false);
            holder = new EvalPhotoAdapter.PhotoHolder(layoutView);
            clickListener = new PhotoLongClickListener(this, holder);
        }

        // The listener is set on the whole row view, so a tap anywhere in the row reports that
        // row.
        layoutView.setOnClickListener(clickListener);
        return holder;
    }


    /**
     * The list is kept by reference, so later changes the caller makes to it appear after a notify
     * call. maxItemCount starts at 10000.
     */
    public EvalPhotoAdapter(List<EvalPhotoMdl> itemList, OnItemClickListener listener, Context mContext) {
        super();
        this.loadingViewType = 1;
        this.listener = listener;
        this.context = mContext;
        this.maxItemCount = 10000;
        this.items = itemList;
    }

    /**
     * Holds the four views of one photo row, looked up once when the row is inflated.
     */
    public final class PhotoHolder extends RecyclerView.ViewHolder {
        private RoundRectCornerImageView photoView;
        private ImageView statusView;
        private RelativeLayout layoutView;
        private ProgressBar loadingView;

        public final RoundRectCornerImageView getPhotoView() {
            return this.photoView;
        }

        public final ImageView getStatusView() {
            return this.statusView;
        }

        public final ProgressBar getLoadingView() {
            return this.loadingView;
        }

        public final RelativeLayout getLayoutView() {
            return this.layoutView;
        }

        public final void bind(EvalPhotoMdl data) {
        }

        /**
         * The casts assume the layout's view types for these ids; a mismatch throws
         * ClassCastException when the row is created.
         */
        public PhotoHolder(View view) {
            super(view);
            View found = view.findViewById(R.id.ivPhoto);
            this.photoView = (RoundRectCornerImageView) found;
            found = view.findViewById(R.id.ivStatus);
            this.statusView = (ImageView) found;
            found = view.findViewById(R.id.relativeLayout);
            this.layoutView = (RelativeLayout) found;
            found = view.findViewById(R.id.layoutLoading);
            this.loadingView = (ProgressBar) found;

        }
    }
}
