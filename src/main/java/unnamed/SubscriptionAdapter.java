/*
 * Lists subscriptions as Sift rows grouped under type headers, with a highlighted new-count and
 * two action views per row. Each row view gets one SubscriptionClickListener at inflation, shared
 * by its look and modify views. Every bind updates that listener's position, so clicks report the
 * row now shown. The list is expected in type order, since a header appears only where the type
 * changes.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.R;

import java.util.List;

public final class SubscriptionAdapter extends BaseListAdapter {
    /**
     * Read only when a row view is inflated. Views created before setListener is called keep a
     * null listener and ignore clicks, so set it before the list is shown.
     */
    protected SubscriptionActionListener listener;
    private Sift currentSift;
    private String userId;

    public SubscriptionAdapter(Context context, List<Sift> sifts) {
        super(context, sifts);
        userId = new AppPrefs(context).getUserId();
    }

    public final void setListener(SubscriptionActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected final View getView(View convertView, int position) {
        SubscriptionHolder holder;
        // Overwritten at the start of each bind and used below for the title and count text.
        currentSift = (Sift) this.list.get(position);
        if (convertView == null) {
            holder = new SubscriptionHolder(this);
            convertView = this.inflater.inflate(R.layout.subsciptions_item, null);
            holder.titleView = ((TextView) convertView.findViewById(R.id.tv));
            holder.msgCountView = ((TextView) convertView
                    .findViewById(R.id.tv_item_msg_count));
            holder.headerView = ((TextView) convertView
                    .findViewById(R.id.header));
            holder.headerLayout = ((LinearLayout) convertView
                    .findViewById(R.id.all_header));
            holder.clickListener = new SubscriptionClickListener(listener);
            holder.lookView = ((TextView) convertView
                    .findViewById(R.id.tv_item_msg_look));
            holder.modifyView = ((TextView) convertView
                    .findViewById(R.id.tv_item_msg_modify));

            holder.lookView.setOnClickListener(holder.clickListener);
            holder.modifyView.setOnClickListener(holder.clickListener);
            convertView.setTag(holder);
        } else {
            holder = (SubscriptionHolder) convertView.getTag();
        }

        holder.clickListener.position = position;
        Sift sift = (Sift) this.getItemAt(position);
        // A section header is shown where the type changes from the previous row.
        if ((position == 0)
                || (!((Sift) this.getItemAt(position - 1)).type
                .equals(sift.type))) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            // type must parse as an integer, or parseInt throws NumberFormatException; types
            // outside 1 to 3 get an empty header. For example, types 1, 1, 2 put headers on rows 0
            // and 2 only.
            switch (Integer.parseInt(sift.type)) {
                case 1:
                    holder.headerView.setText("土地招拍挂信息");
                    break;
                case 2:
                    holder.headerView.setText("土地转让信息");
                    break;
                case 3:
                    holder.headerView.setText("项目转让信息");
                    break;
                default:
                    holder.headerView.setText("");
                    break;
            }
        } else {
            holder.headerLayout.setVisibility(View.GONE);
        }

        holder.titleView.setText(this.currentSift.toString());
        // A newcount of "0" shows shownote as plain text. Otherwise the first occurrence of
        // newcount in shownote is colored. With shownote "5 new of 12" and newcount "5", the span
        // covers index 0 up to 1. shownote must contain newcount, because a missing one gives
        // index -1 and setSpan fails.
        if (this.currentSift.newcount.equals("0")) {
            holder.msgCountView.setText(this.currentSift.shownote);
        } else {
            SpannableStringBuilder span = new SpannableStringBuilder(
                    this.currentSift.shownote);
            span.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.bg_header)), this.currentSift.shownote.indexOf(this.currentSift.newcount), this.currentSift.shownote.indexOf(this.currentSift.newcount) + this.currentSift.newcount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.msgCountView.setText(span);
        }
        return convertView;
    }


}
