/*
 * Binds Publish items into list rows whose layout and second line depend on a mode fixed at
 * construction. Mode 3 inflates a title-only layout. Any other mode inflates a layout with a title
 * and a message, and modes 1 and 2 fill the message with a visit count or a rejection reason. A
 * LandProjectHolder stored as the view's tag keeps the looked-up child views, so recycled rows
 * skip findViewById.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvivo.app.entity.Publish;
import com.solvivo.app.tudi.R;

import java.util.List;

public final class LandProjectAdapter extends BaseListAdapter<Publish> {
    private int mode;

    public LandProjectAdapter(Context context, List<Publish> list,
                              int mode) {
        super(context, list);
        this.mode = mode;
    }

    @Override
    protected final View getView(View view, int position) {
        LandProjectHolder holder;
        Publish item = this.list.get(position);
        if (view == null) {
            holder = new LandProjectHolder(this);
            // Mode never changes after construction, so a recycled view always has the layout this
            // branch would choose, and its tag's holder fits.
            if (mode == 3) {
                view = this.inflater.inflate(R.layout.land_project_item2, null);
                holder.titleView = ((TextView) view
                        .findViewById(R.id.title));
            } else {
                view = this.inflater.inflate(R.layout.land_project_item, null);
                holder.titleView = ((TextView) view
                        .findViewById(R.id.title));
                holder.messageView = ((TextView) view
                        .findViewById(R.id.message));
            }
            view.setTag(holder);
        } else {
            holder = (LandProjectHolder) view.getTag();
        }
        holder.titleView.setText(item.sitemname);
        switch (mode) {
            case 1: {
                holder.messageView.setText("访问量:" + item.ipv);
            }
            break;
            case 2: {
                // An empty scause shows a "none" reason rather than an empty label.
                if (StringUtils.isEmpty(item.scause)) {
                    holder.messageView.setText("未通过原因:无");
                } else {
                    holder.messageView.setText("未通过原因:"
                            + item.scause);
                }
            }
            break;
        }
        return view;
    }
}
