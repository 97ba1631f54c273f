/*
 * Binds RecommandApp entries into rows with a title, a description and a logo. getView reuses a
 * RecommendHolder kept in the view's tag. It reads every value by position from items.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvivo.app.entity.RecommandApp;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.List;

public final class RecommendAdapter extends BaseListAdapter<RecommandApp> {
	int imageHeight;
	int imageWidth;
	protected ImageLoader imageLoader;
	AppPrefs userPrefs;
	/**
	 * Holds the list passed to the constructor, the same reference also handed to the base class;
	 * getView indexes it directly.
	 */
	List<RecommandApp> items = new ArrayList<RecommandApp>();

	public RecommendAdapter(Context context, List<RecommandApp> items) {
		super(context, items);
		this.imageLoader = ImageLoader.getInstance();
		this.items = items;
		this.userPrefs = new AppPrefs(context);
		this.imageWidth = DensityUtils.dpToPx(context, 100.0f);
		this.imageHeight = DensityUtils.dpToPx(context, 75.0f);
	}

	@Override
	public final View getView(View convertView, int position) {
		RecommendHolder holder;
		if (convertView == null) {
			holder = new RecommendHolder(this);
			convertView = inflater.inflate(R.layout.recommend_item, null);
			holder.titleView = ((TextView) convertView.findViewById(R.id.tv_title));
			holder.descriptionView = ((TextView) convertView.findViewById(R.id.tv_description));
			holder.logoView = ((ImageView) convertView.findViewById(R.id.iv_logo));
			convertView.setTag(holder);
		} else {
			holder = (RecommendHolder) convertView.getTag();
		}

		holder.titleView.setText(items.get(position)
				.getTitle());
		holder.descriptionView.setText(items.get(position)
				.getDescription());
		// The logo is set as a background from a drawable resource id carried by each entry, not
		// loaded from a URL.
		holder.logoView.setBackgroundResource(items.get(position)
				.getResource());
		return convertView;
	}


}
