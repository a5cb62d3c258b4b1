/*
 * Each cell is a plain TextView whose text comes from widget.dayCells by position, so every entry
 * must be a String. The first seven positions are the weekday header, drawn grey and never marked
 * as today. Cell size comes from the widget's cellWidth and cellHeight when they are positive.
 */
package app.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.s10.launcher.R;

/**
 * The month grid of the calendar widget: the weekday initials, then blanks and day numbers, with
 * today marked.
 */
public final class DayCellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final CalendarWidget widget;

    public DayCellAdapter(CalendarWidget widget) {
        this.widget = widget;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(10);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView cell = (TextView) holder.itemView;
        String text = (String) widget.dayCells.get(position);
        // Today is matched by text, so header positions are excluded first: with dayOfMonth 5, the
        // cell reading "5" at position 7 or later gets the today background.
        boolean today = position >= 7 && text.equals(String.valueOf(widget.dayOfMonth));
        cell.setLayoutParams(new RecyclerView.LayoutParams(widget.cellWidth > 0 ? widget.cellWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                widget.cellHeight > 0 ? widget.cellHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setText(text);
        cell.setTypeface(widget.typeface);
        cell.setSelected(today);
        // Views are recycled, so the background and colour are set on every bind, which clears an
        // earlier today mark.
        cell.setBackgroundResource(today ? R.drawable.calendar_today_bg : 0);
        cell.setTextColor(today ? Color.WHITE : position < 7 ? Color.GRAY : Color.BLACK);
    }

    @Override
    public int getItemCount() {
        return widget.dayCells.size();
    }
}
