package com.quatevio.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.home.ui.adapter.ChannelAdapter;
import com.quatevio.product.home.ui.adapter.ColumnGridAdapter;

import java.util.ArrayList;

/**
 * The chosen-columns grid of the column editor. A tap outside edit mode reports the column to
 * the DragListener; a long press turns edit mode on and picks the column up, and moving it over
 * another cell reports each step (from, to) to the DragGridViewListener. The first column stays
 * in place. Measured at full height so it can sit in a scrolling panel.
 */
public class DragGridView extends GridView {

    /** Set by ColumnGridAdapter on every bind: true while the rows are in edit mode and can be dragged. */
    public static boolean dragEnabled = false;

    private DragListener dragListener;
    private DragGridViewListener changeListener;
    private ColumnGridAdapter columnAdapter;
    private ChannelAdapter channelAdapter;
    private ArrayList<NewColumn> columns;
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ColumnGridAdapter.editMode && dragListener != null) {
                    dragListener.OnDragGridViewItemClick(position);
                }
            }
        });
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ColumnGridAdapter.editMode = true;
                if (columnAdapter != null) {
                    columnAdapter.notifyDataSetChanged();
                }
                if (channelAdapter != null) {
                    channelAdapter.notifyDataSetChanged();
                }
                if (changeListener != null) {
                    changeListener.onLongClick(true);
                }
                dragPosition = position > 0 && !isFixed(position) ? position : INVALID_POSITION;
                return true;
            }
        });
    }

    private boolean isFixed(int position) {
        return columns != null && position < columns.size() && columns.get(position).fixedPosition == 1;
    }

    public void setAdapters(ColumnGridAdapter columnAdapter, ChannelAdapter channelAdapter, ArrayList<NewColumn> columns) {
        this.columnAdapter = columnAdapter;
        this.channelAdapter = channelAdapter;
        this.columns = columns;
    }

    public void setDragGridViewItemClickListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setOnChangeListener(DragGridViewListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION && dragEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                    if (to > 0 && to != dragPosition && !isFixed(to)) {
                        if (changeListener != null) {
                            changeListener.onChange(dragPosition, to);
                        }
                        dragPosition = to;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragPosition = INVALID_POSITION;
                    return true;
                default:
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /** A tap on a chosen column outside edit mode. */
    public interface DragListener {
        void OnDragGridViewItemClick(int position);
    }

    /** Drag steps and the long press that starts edit mode. */
    public interface DragGridViewListener {
        void onChange(int form, int to);

        void onLongClick(boolean isLongClick);
    }
}
