/*
 * Builds a screen root as a RelativeLayout: an optional header bar pinned to the top, an optional
 * loading/error page below it, and the caller's content layout below whichever of these exists.
 * Sub-views of the header and page are exposed as public fields for callers to wire up.
 * updateHeader then sets the header's labels, icons and visibility from four strings, with several
 * exact label texts picking a special look.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solvivo.app.tudi.R;
import com.solvivo.app.view.PageLoadingView;

public final class HeaderLayout extends RelativeLayout {
    private Context context;
    
    public HeaderLayout(Context context, int contentId, int flag) {
        super(context);
        this.context = context;
        LayoutInflater localInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Flag 1 builds only the header, 2 only the loading page, 3 both; any other value builds
        // neither and leaves every public view field null.
        switch (flag) {
        case 1:
            initHeader(localInflater);
            break;
        case 2:
            initProcessPage(localInflater);
            break;
        case 3:
            initHeader(localInflater);
            initProcessPage(localInflater);
            break;
        }
        
        View content = localInflater.inflate(contentId, null);
        LayoutParams layoutParam = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        // With a loading page the content goes under it, and the page itself sits under the header
        // bar, so the three stack top to bottom; otherwise the content goes straight under the
        // header bar.
        if (processPageView != null) {
            layoutParam.addRule(RelativeLayout.BELOW, R.id.process_page);
        } else {
            layoutParam.addRule(RelativeLayout.BELOW, R.id.header_bar);
        }
        addView(content, layoutParam);
    }

    private void initHeader(LayoutInflater localInflater) {
        headerView = localInflater.inflate(R.layout.header, null);
        titleView = (TextView) headerView.findViewById(R.id.tv_header_middle);
        topTabGroup = (RadioGroup) headerView.findViewById(R.id.toptab_radio_group);
        leftText = (TextView) headerView.findViewById(R.id.tv_header_left);
        leftImage = (ImageView) headerView.findViewById(R.id.img_header_left);
        rightImage  =(ImageView) headerView.findViewById(R.id.img_header_right);
        rightText2 = (TextView) headerView.findViewById(R.id.tv_header_right2);
        rightText = (TextView) headerView.findViewById(R.id.tv_header_right);
        areaText = (TextView) headerView.findViewById(R.id.tv_header_area);
        leftContainer = headerView.findViewById(R.id.ll_header_left);
        rightContainer = headerView.findViewById(R.id.ll_header_right);
        right2Container = headerView.findViewById(R.id.ll_header_right2);
        collectionToggle = (ToggleButton) headerView.findViewById(R.id.tb_header_collection);
        // valueView refers to the same TextView as areaText, so writing to either changes the one
        // view.
        valueView = areaText;

        LayoutParams headerlayoutparam = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        headerlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(headerView, headerlayoutparam);
    }

    private void initProcessPage(LayoutInflater localInflater) {
        processPageView = localInflater.inflate(R.layout.process_page, null);
        // The id is set here so the BELOW rule in the constructor can anchor the content to this
        // page.
        processPageView.setId(R.id.process_page);
        loadingView = (PageLoadingView) processPageView.findViewById(R.id.plv_loading);
        errorText = (TextView) processPageView.findViewById(R.id.tv_load_error);
        desText1 = (TextView) processPageView.findViewById(R.id.tv_des1);
        desText2 = (TextView) processPageView.findViewById(R.id.tv_des2);
        refreshButton = (Button) processPageView.findViewById(R.id.btn_refresh);

        LayoutParams processPageParam = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        processPageParam.addRule(RelativeLayout.BELOW, R.id.header_bar);
        addView(processPageView, processPageParam);
    }

    public View headerView;
    public TextView titleView;
    public RadioGroup topTabGroup;
    public TextView leftText;
    public ImageView leftImage;
    public ImageView rightImage;
    public TextView rightText2;
    public TextView rightText;
    public TextView areaText;
    public View leftContainer;
    public View rightContainer;
    public View right2Container;
    public ToggleButton collectionToggle;
    /** 同areaText */
    public TextView valueView;

    public View processPageView;
    public PageLoadingView loadingView;
    public TextView errorText;
    public TextView desText1;
    public TextView desText2;
    public Button refreshButton;

	/**
	 * Expects a header to have been built; without one leftContainer is null and the call returns
	 * at once. A null or empty string hides its part, using INVISIBLE for left, title and right so
	 * the bar keeps its spacing, and GONE for the second right slot.
	 */
	public final void updateHeader(String leftStr, String titleStr, String rightStr,
            String right2Str) {
        if (leftContainer == null) {
            return;
        }
        if (StringUtils.isNullOrEmpty(leftStr)) {
            leftContainer.setVisibility(View.INVISIBLE);
        } else {
            leftContainer.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNullOrEmpty(titleStr)) {
            titleView.setVisibility(View.INVISIBLE);
        } else if(titleStr.equals("土地数据")){
        	titleView.setVisibility(View.GONE);
        	topTabGroup.setVisibility(View.VISIBLE);
        } else if(titleStr.equals("地块排行榜")){
        	titleView.setVisibility(View.VISIBLE);
			titleView.setText(titleStr);
			// 画出drawableRight
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.head_down, 0);
        }else {
        	titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleStr);
        }
        if (StringUtils.isNullOrEmpty(rightStr)) {
            rightContainer.setVisibility(View.INVISIBLE);
        } else {
            rightContainer.setVisibility(View.VISIBLE);
            // The text is set before the label is matched, so it holds rightStr even when a branch
            // then hides it in favour of an icon.
            rightText.setText(rightStr);
            // "搜索", "分享" and "设置" swap the text for an icon; "搜索" also puts the down arrow on the
            // title.
            if ("搜索".equals(rightStr)) {
    			titleView.setCompoundDrawablePadding(5);
				// 加上drawableRight
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.head_down, 0);
    			rightImage.setImageResource(R.drawable.ic_top_search);
            	rightImage.setVisibility(View.VISIBLE);
            	rightText.setVisibility(View.GONE);
            }else if("分享".equals(rightStr)){
            	rightImage.setImageResource(R.drawable.icon_share);
            	rightImage.setVisibility(View.VISIBLE);
            	rightText.setVisibility(View.GONE);
            } else if ("设置".equals(rightStr)) {
            	rightImage.setImageResource(R.drawable.icon_setting);
            	rightImage.setVisibility(View.VISIBLE);
            	rightText.setVisibility(View.GONE);
            } else if("区域".equals(rightStr)){
            	rightImage.setVisibility(View.GONE);
            	rightText.setVisibility(View.GONE);
            	areaText.setVisibility(View.VISIBLE);
            }else if("编辑".equals(rightStr)){
            	rightImage.setVisibility(View.GONE);
            	rightText.setVisibility(View.VISIBLE);
            }else{
            	titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						0, 0);
            	rightImage.setVisibility(View.GONE);
            	rightText.setVisibility(View.VISIBLE);
            }
        }
        if (StringUtils.isNullOrEmpty(right2Str)) {
            right2Container.setVisibility(View.GONE);
        } else {
            right2Container.setVisibility(View.VISIBLE);
            rightText2.setText(right2Str);
            // "收藏" shows the favourite toggle, any other label shows as text
            collectionToggle.setVisibility("收藏".equals(right2Str) ? View.VISIBLE : View.GONE);
            rightText2.setVisibility("收藏".equals(right2Str) ? View.GONE : View.VISIBLE);
        }
    }
}
