/*
 * Binds the emergency contact list to swipeable rows, each showing a name and a phone number. A
 * tap on the row opens editing, and the delete button under the swipe removes the contact. The
 * item list is held by reference and exposed through itemsOf so that DeleteClickListener can
 * remove from it directly. The listeners created in onBindViewHolder carry the bind-time position
 * and call back into the owning activity.
 */
package com.norlanex.core.emergency;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.norlanex.R;
import com.norlanex.model.EmergencyMdlResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmergencyAdapter extends RecyclerView.Adapter<EmergencyAdapter.ViewHolder> {
    private final EmergencyActivity activity;
    /**
     * Shared with the click listeners, so a removal there changes getItemCount at once.
     */
    private final List<EmergencyMdlResponse> items;

    /**
     * Looks up the row's views once when the holder is created. Each check throws if the item
     * layout lacks one of the five ids.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private Button deleteButton;
        private TextView nameView;
        private TextView phoneView;
        private RelativeLayout rowLayout;
        private SwipeLayout swipeLayout;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(R.id.swipe);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.swipe)");
            this.swipeLayout = (SwipeLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.delete);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.delete)");
            this.deleteButton = (Button) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_emergency_name);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tv_emergency_name)");
            this.nameView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tv_emergency_phone);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.tv_emergency_phone)");
            this.phoneView = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.rl_emergency);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.rl_emergency)");
            this.rowLayout = (RelativeLayout) findViewById5;
        }

        public final Button getDeleteButton() {
            return this.deleteButton;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getPhoneView() {
            return this.phoneView;
        }

        public final RelativeLayout getRowLayout() {
            return this.rowLayout;
        }

        public final SwipeLayout getSwipeLayout() {
            return this.swipeLayout;
        }
    }

    /**
     * The list is stored as given, not copied; EmergencyActivity passes a fresh mutable list.
     */
    public EmergencyAdapter(List<EmergencyMdlResponse> list, EmergencyActivity emergencyActivity) {
        Intrinsics.checkNotNullParameter(list, "moviesList");
        Intrinsics.checkNotNullParameter(emergencyActivity, "mContext");
        this.items = list;
        this.activity = emergencyActivity;
    }

    /**
     * Lets the listener classes reach the backing list to read ids and remove items.
     */
    public static final List itemsOf(EmergencyAdapter adapter) {
        return adapter.items;
    }

    public final EmergencyActivity getActivity() {
        return this.activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false so that the RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_emergency, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        EmergencyMdlResponse emergencyMdlResponse = this.items.get(i);
        viewHolder.getNameView().setText(emergencyMdlResponse.getName());
        viewHolder.getPhoneView().setText(emergencyMdlResponse.getPhoneNumber());
        // New listeners replace the old ones on every bind, so a recycled holder always acts on
        // its latest position. After a delete, notifyDataSetChanged rebinds all rows so the
        // captured positions catch up.
        viewHolder.getRowLayout().setOnClickListener(new EditClickListener(this, viewHolder, i));
        // LayDown keeps the delete button fixed beneath the row while the surface view slides over
        // it.
        viewHolder.getSwipeLayout().setShowMode(SwipeLayout.ShowMode.LayDown);
        viewHolder.getDeleteButton().setOnClickListener(new DeleteClickListener(this, i, viewHolder));
    }
}
