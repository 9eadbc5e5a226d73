/*
 * RecyclerView adapter for the home news list, where each item is a category with a title and a
 * list of articles. On bind, one child row per article is inflated into the holder's container.
 * Each row shows the article's title, its date and publisher, and an image loaded with Glide.
 * Tapping a row opens the web view screen on that article's URL. The list given to the constructor
 * is kept by reference, and the item count follows its size.
 */
package com.daltano.ecar.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltano.ecar.R;
import com.daltano.ecar.core.Model.news.NewsBean;
import com.daltano.ecar.web.WebViewLoadActivity;

import java.util.List;

/*
* 首页资讯适配器
* */
public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<NewsBean> newsList;
    private LayoutInflater inflater;

    public NewsListAdapter(Context context, List<NewsBean> newsList) {
        this.context = context;
        this.newsList = newsList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        return new NewsListHolder(inflater.inflate(R.layout.newslist_item_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {


        // The category's article list must not be null. An empty list leaves the container empty.
        List<NewsBean.ListBean> list = newsList.get(position).getList();
        ((NewsListHolder) viewHolder).topTittle.setText(newsList.get(position).getTitle());
        ((NewsListHolder) viewHolder).ll_news_list_content.removeAllViews();
        View contentView = null;
        for (int index = 0; index < list.size(); index++) {
            // The row is inflated without a parent and is attached by the addView call below.
            contentView = inflater.inflate(R.layout.news_list_text_item, null, false);
            ((TextView) contentView.findViewById(R.id.tv_news_list_item_tittle)).setText(list.get(index).getTitle());
            ((TextView) contentView.findViewById(R.id.tv_news_list_item_time)).setText(list.get(index).getPublicTime() + " | " + list.get(index).getPublicCompany());
            ImageView iv_news_pic = contentView.findViewById(R.id.iv_news_list_item_pic);
            Glide.with(context).load(list.get(index).getImgPath()).into(iv_news_pic);
            // The index is copied into an effectively final local so the click lambda can capture
            // it.
            int itemIndex = index;
            ((NewsListHolder) viewHolder).ll_news_list_content.addView(contentView);
            contentView.findViewById(R.id.ll_news_contnet).setOnClickListener(view -> {
                // The URL is read again from the list when the row is clicked, using the captured
                // position and itemIndex.
                String web = newsList.get(position).getList().get(itemIndex).getUrlPath();
                Intent intent = new Intent(context, WebViewLoadActivity.class);
                intent.putExtra("tittle_name", "资讯中心");
                intent.putExtra("web_url", web);
                context.startActivity(intent);

            });


        }

    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the generated binding class.
     */
    public class NewsListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_news_list_item_top_tittle)
        TextView topTittle;
        @BindView(R.id.ll_news_list_content)
        LinearLayout ll_news_list_content;


        public NewsListHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
