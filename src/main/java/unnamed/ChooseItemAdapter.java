/*
 * List adapter that shows each item's toString in a category_item row and paints the row at
 * selectedPosition white. For a list whose first item reads "排序" it also grays rows according to a
 * parallel flags array. Rows are recycled through ViewHolder tags.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvivo.app.tudi.R;

public final class ChooseItemAdapter<T> extends BaseAdapter {
    public ChooseItemAdapter(Context context, T[] items) {
        super();
        this.context = context;
        this.items = items;
        selectorDrawable = context.getResources().getDrawable(R.drawable.choose_eara_item_selector);
        selectedBackgroundRes = R.drawable.choose_item_selected;
    }

    private Context context;
    private T[] items;
    /**
     * Row index shown as selected; -1 matches no row.
     */
    public int selectedPosition = -1;
    private Drawable selectorDrawable;
    /**
     * Parallel to items by position; read only for the "排序" list, and then it must be at least as
     * long as items.
     */
    public String[] flags;
    private int selectedBackgroundRes;

    public final int getCount() {
        return items.length;
    }

    public final Object getItem(int position) {
        return items[position];
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.category_item, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(items[position].toString());
        if (selectedPosition == position) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            // Clearing is needed because a recycled row may still carry the white or gray of its
            // previous position.
            convertView.setBackgroundDrawable(null);
        }
        // 处理排序灰色问题
        if (items[0].toString().equals("排序") && flags != null && !flags[position].equals("-1")) {// 排序筛选
            if (position != selectedPosition && !flags[position].equals("0")) {// 要是position和selectedPosition重复，则不变化
                convertView.setBackgroundColor(context.getResources().getColor(R.color.window_bg));
            }
        }
        return convertView;
    }

}
