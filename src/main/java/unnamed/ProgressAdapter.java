/*
 * Binds ProgressLand items into rows with a thumbnail and five text fields. Each call finds or
 * creates a ProgressHolder for the row view, then writes every field. Empty values get placeholder
 * text, so a recycled view never keeps the previous row's text. Thumbnails are requested through
 * ImageUrlUtils at a fixed size and loaded by the shared ImageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvivo.app.entity.ProgressLand;
import com.solvivo.app.tudi.R;

import java.util.List;

public final class ProgressAdapter extends BaseListAdapter<ProgressLand> {
    private int imageHeight;
    private int imageWidth;

    public ProgressAdapter(Context context, List<ProgressLand> items) {
        super(context, items);
        // The thumbnail size of 90 by 68 dp is converted to pixels once here, so each bind reuses
        // it instead of converting again.
        this.imageWidth = DensityUtils.dpToPx(context, 90f);
        this.imageHeight = DensityUtils.dpToPx(context, 68f);
    }

    @Override
    protected final View getView(View convertView, int position) {
        ProgressHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_project_progress, null);
            holder = new ProgressHolder(this);
            holder.imageView = ((ImageView) convertView.findViewById(R.id.ivImage));
            holder.titleView = ((TextView) convertView.findViewById(R.id.tvTitle));
            holder.priceView = ((TextView) convertView.findViewById(R.id.tvPrice));
            holder.typeView = ((TextView) convertView.findViewById(R.id.tvType));
            holder.dateView = ((TextView) convertView.findViewById(R.id.tvOpenDate));
            holder.areaView = ((TextView) convertView.findViewById(R.id.tvMj));
            convertView.setTag(holder);
        } else {
            holder = (ProgressHolder) convertView.getTag();
        }
        ProgressLand item = this.getItemAt(position);
        if (!StringUtils.isEmpty(item.sOutdoor_pic_url)) {
            // The thumbnail URL carries the pixel width and height worked out in the constructor.
            String imageUrl = ImageUrlUtils.buildThumbnailUrl(item.sOutdoor_pic_url, true, this.imageWidth, this.imageHeight);
            ImageLoader.getInstance()
                    .displayImage(imageUrl, holder.imageView);
        } else {
            // Without a URL the background is set and any image or pending load left in a recycled
            // view is cleared.
            ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
            holder.imageView.setImageDrawable(null);
            holder.imageView.setBackgroundResource(R.drawable.image_loding);
        }
        // title is only a scratch variable, reused for each field's text.
        String title;
        if (!StringUtils.isEmpty(item.sSchemeName)) {
            title = item.sSchemeName;
            holder.titleView.setText(title);
        } else {
            holder.titleView.setText("暂无");
        }
        // A price of "-1.00" is treated like a missing one. For example, "8500.00" shows as
        // "8500.00元/㎡", while "-1.00" or an empty value shows the no-quote text.
        if (!StringUtils.isEmpty(item.fAvgPrice) && !"-1.00".equals(item.fAvgPrice)) {
            title = item.fAvgPrice + "元/㎡";
            holder.priceView.setText(title);
        } else {
            holder.priceView.setText("暂无报价");
        }

        if (!StringUtils.isEmpty(item.sBuildcyc)) {
            title = item.sBuildcyc;
            holder.typeView.setText(title);
        } else {
            holder.typeView.setText("暂无");
        }
        // fGroundArea is shown as given, with no unit appended.
        if (!StringUtils.isEmpty(item.fGroundArea)) {
            title = item.fGroundArea;
            holder.areaView.setText(title);
        } else {
            holder.areaView.setText("暂无");
        }
        if (!StringUtils.isEmpty(item.sOpenDate)) {
            title = "开盘时间：" + item.sOpenDate;
            holder.dateView.setText(title);
        } else {
            holder.dateView.setText("暂无");
        }

        return convertView;
    }
}
