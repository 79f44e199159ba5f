package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Stand-in for the HListView library's horizontal list (not served by the registries here): a
 * scrollable row of one view per item of its adapter; tapping one calls onItemClick with that
 * item's view, position and id.
 */
public class HListView extends AdapterView<ListAdapter> {

    private final LinearLayout row;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        row = new LinearLayout(context);
        scroll.addView(row);
        addView(scroll);
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        row.removeAllViews();
        // Views are built once, unrecycled; later adapter changes are not shown.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(HListView.this, view, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(item);
        }
    }
}
