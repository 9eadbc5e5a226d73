/*
 * Feeds the home screen's RecyclerView. Positions 0 to 4 are fixed sections: banner carousel, five
 * hot-car slots, category shortcuts with a discount grid, city stores and news. Every later
 * position is one browse-history car. Callers push data through the set methods, which only swap
 * references. The usual getItemViewType, onCreateViewHolder and onBindViewHolder cycle then turns
 * positions into holders and fills them. Binding builds child views and click listeners that start
 * detail, list, map or web view activities through the stored Context. Banner taps go through
 * onBannerClick, which picks a target from the banner's skip type.
 */
package com.daltano.ecar.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltano.ecar.R;
import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.core.Model.home.BannerBean;
import com.daltano.ecar.core.Model.home.CityStoreBean;
import com.daltano.ecar.core.Model.home.HistoryBean;
import com.daltano.ecar.core.Model.home.HotCarBean;
import com.daltano.ecar.core.Model.news.NewsBean;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;
import com.daltano.ecar.ui.choice.activity.CarListActivity;
import com.daltano.ecar.ui.home.activity.CarClassListActivity;
import com.daltano.ecar.ui.home.activity.CityStoreActivity;
import com.daltano.ecar.ui.home.activity.CityStoreListActivity;
import com.daltano.ecar.ui.home.activity.NewsListActivity;
import com.daltano.ecar.ui.map.MapActivity;
import com.daltano.ecar.utils.GlideImageLoader;
import com.daltano.ecar.utils.AppUtils;
import com.daltano.ecar.web.WebViewLoadActivity;
import com.youth.banner.Banner;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The last type computed by getItemViewType; it is overwritten on every call and only returned
     * from there.
     */
    private int viewType = -1;

    /**
     * Carousel image paths. Their order must match banners, since a click on carousel page n reads
     * banners.get(n).
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Has no default list. Carousel clicks are only wired after setBanners has supplied images,
     * and that same call sets this list.
     */
    private List<BannerBean> banners;


    /**
     * Non-null empty defaults let a bind that happens before any setter render empty sections.
     */
    private List<HotCarBean> hotCars = new ArrayList<>();
    private List<CityStoreBean> cityStores = new ArrayList<>();
    private List<HistoryBean> browseHistory = new ArrayList<>();
    private List<NewsBean> newsList = new ArrayList<>();
    private List<String> discountItems = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    /**
     * The formats are built once and reused on every bind. priceFormat keeps two decimals with
     * DecimalFormat's default half-even rounding.
     */
    private final DecimalFormat priceFormat;
    private final DecimalFormat oneDecimalFormat;
    private final DecimalFormat discountFormat;

    /**
     * The same Context inflates rows, loads images through Glide and starts every activity opened
     * from this adapter.
     */
    public HomeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        priceFormat = new DecimalFormat("#0.00");
        oneDecimalFormat = new DecimalFormat("#0.0");
        discountFormat = new DecimalFormat("#0.0");
        // HALF_UP rounding for discount amounts: 2350000 scales to 2.35 and is shown as 2.4.
        discountFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Positions 0 to 4 each get their own type, equal to the position. Every position from 5 on
     * shares type 5, the history row. For example, position 8 gives type 5 and shows browseHistory
     * entry 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            viewType = 0;
        } else if (position == 1) {
            viewType = 1;
        } else if (position == 2) {
            viewType = 2;
        } else if (position == 3) {
            viewType = 3;
        } else if (position == 4) {
            viewType = 4;
        } else {
            viewType = 5;
        }
        return viewType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (viewType == 0) ? new TopBannerHolder(inflater.inflate(R.layout.home_item_banner, parent, false)) :
                (viewType == 1) ? new HotcarHolder(inflater.inflate(R.layout.home_item_hotcar2, parent, false)) :
                        (viewType == 2) ? new HotHolder(inflater.inflate(R.layout.home_item_hot, parent, false)) :
                                (viewType == 3) ? new CityShowHolder(inflater.inflate(R.layout.home_item_cityshow, parent, false)) :
                                        (viewType == 4) ? new NewsHolder(inflater.inflate(R.layout.home_item_news, parent, false)) :
                                                (viewType == 5) ? new BrowseHistoryHolder(inflater.inflate(R.layout.home_item_history, parent, false)) :
                                                        null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopBannerHolder) {
            // With images, the carousel is shown and restarted with Glide loading, auto-play, and
            // a delay that grows with the image count: 3 images give 800 * 3 = 2400. A click
            // passes the page index to onBannerClick. An empty list hides the carousel instead.
            if (bannerImages != null && bannerImages.size() > 0) {
                ((TopBannerHolder) holder).mBanner.setVisibility(View.VISIBLE);
                ((TopBannerHolder) holder).mBanner.setImageLoader(new GlideImageLoader())
                        .setIndicatorGravity(1)
                        .setImages(bannerImages)
                        .isAutoPlay(true)
                        .setDelayTime(800 * bannerImages.size())
                        .setOnBannerListener(position1 -> onBannerClick(position1))
                        .start();
            } else {
                ((TopBannerHolder) holder).mBanner.setVisibility(View.GONE);
            }
        } else if (holder instanceof HotcarHolder) {
            // All five slots are hidden and made unclickable first, then only slots that have a
            // car are shown. This keeps slots from an earlier, longer list from staying visible.
            if (hotCars != null && hotCars.size() > 0) {
                for (int i = 0; i < 5; i++) {
                    ((HotcarHolder) holder).rlContent.get(i).setVisibility(View.INVISIBLE);
                    ((HotcarHolder) holder).rlContent.get(i).setClickable(false);
                }
                // The shown slots are capped by both the data and the bound views. For example, 3
                // cars fill slots 0 to 2, while 7 cars still fill only 0 to 4.
                int refSize = Math.min(hotCars.size(), ((HotcarHolder) holder).names.size());
                for (int i = 0; i < refSize; i++) {
                    ((HotcarHolder) holder).names.get(i).setText(hotCars.get(i).getName());
                    // Dividing by 1000000.0 and formatting with two decimals turns 15800000 into
                    // 15.80, and the unit suffix is then appended.
                    double guidePrice = hotCars.get(i).getGuidePrice() / 1000000.0;
                    ((HotcarHolder) holder).prices.get(i).setText(priceFormat.format(guidePrice) + "万");
                    // A zero discount price hides the discount view. Any other value is scaled the
                    // same way but shown with one HALF_UP decimal.
                    if (hotCars.get(i).getDiscountsPrice() != 0) {
                        Log.e("Hg", "111111111111111111111111");
                        double discountsPrice = hotCars.get(i).getDiscountsPrice() / 1000000.0;
                        Log.e("Hg", discountsPrice + "");
                        ((HotcarHolder) holder).tvDiscount.get(i).setText(discountFormat.format(discountsPrice) + "万");
                        ((HotcarHolder) holder).tvDiscount.get(i).setVisibility(View.VISIBLE);
                    } else {
                        ((HotcarHolder) holder).tvDiscount.get(i).setVisibility(View.GONE);
                    }
                    Glide.with(context).load(hotCars.get(i).getListImgPath()).into(((HotcarHolder) holder).pictures.get(i));
                    // A copy of i for the lambda. The car is looked up in hotCars when tapped, so
                    // the id comes from the list that is current at that moment.
                    int index = i;
                    ((HotcarHolder) holder).rlContent.get(i).setOnClickListener(v -> {
                        Intent intent = new Intent(context, CarDetailActivity.class);
                        // The id goes under car_id as getId returns it, the same key the history
                        // rows and banner car jumps use.
                        intent.putExtra("car_id", hotCars.get(index).getId());
                        context.startActivity(intent);
                    });
                    ((HotcarHolder) holder).rlContent.get(i).setVisibility(View.VISIBLE);
                    ((HotcarHolder) holder).rlContent.get(i).setClickable(true);
                }
            } else {
                // With no cars, the same hiding loop leaves all five slots blank and inert.
                for (int i = 0; i < 5; i++) {
                    ((HotcarHolder) holder).rlContent.get(i).setVisibility(View.INVISIBLE);
                    ((HotcarHolder) holder).rlContent.get(i).setClickable(false);
                }
            }

        } else if (holder instanceof HotHolder) {
            ((HotHolder) holder).rl_hot_suv.setOnClickListener(v -> {
                // Each shortcut opens CarClassListActivity with a fixed ClassType value: suv,
                // family, business, or discount for the discount row.
                Intent intent = new Intent(context, CarClassListActivity.class);
                intent.putExtra("ClassType", "suv");
                context.startActivity(intent);
            });
            ((HotHolder) holder).rl_hot_family.setOnClickListener(v -> {
                Intent intent = new Intent(context, CarClassListActivity.class);
                intent.putExtra("ClassType", "family");
                context.startActivity(intent);
            });
            ((HotHolder) holder).rl_hot_business.setOnClickListener(v -> {
                Intent intent = new Intent(context, CarClassListActivity.class);
                intent.putExtra("ClassType", "business");
                context.startActivity(intent);
            });
            ((HotHolder) holder).ll_home_discount.setOnClickListener(v -> {
                Intent intent = new Intent(context, CarClassListActivity.class);
                intent.putExtra("ClassType", "discount");
                context.startActivity(intent);
            });
            // A new four-column grid adapter is attached on each bind and given the current
            // discountItems.
            DiscountAdapter adapter = new DiscountAdapter();
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            ((HotHolder) holder).rv_hot.setLayoutManager(layoutManager);
            ((HotHolder) holder).rv_hot.setAdapter(adapter);
            adapter.setNewData(discountItems);
        } else if (holder instanceof CityShowHolder) {
            ((CityShowHolder) holder).mCityshow.removeAllViews();
            // The store count picks the card style. More than one store uses the list card at
            // three fifths of the screen width and shows the shadow overlay. A single store uses
            // the single card at full width minus 30.
            int showSize = cityStores.size();
            for (int i = 0; i < cityStores.size(); i++) {

                // Uses integer math. On a 1080-wide screen this gives 1080 / 5 * 3 = 648 for
                // several stores, or 1080 - 30 = 1050 for one.
                int width = showSize > 1 ? (AppUtils.getScreenWidth() / 5 * 3) : AppUtils.getScreenWidth() - 30;
                if (showSize > 1) {
                    ((CityShowHolder) holder).mShadow.setVisibility(View.VISIBLE);
                } else {
                    ((CityShowHolder) holder).mShadow.setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                // Cards are inflated without a parent, so the LayoutParams set below supply their
                // width and full height.
                View view = showSize > 1 ? inflater.inflate(R.layout.home_item_cityshow_layout, null, false) :
                        inflater.inflate(R.layout.home_item_cityshow_layout_single, null, false);
                if (showSize >= 1) {
                    // Only the first card gets a left margin of 30.
                    if (i == 0) params.leftMargin = 30;
                }
                view.setLayoutParams(params);

                ImageView imageView = view.findViewById(R.id.iv_city_store);
                Glide.with(context).load(cityStores.get(i).getShowImgPath()).into(imageView);
                TextView title = view.findViewById(R.id.tv_city_show_title);
                title.setText(cityStores.get(i).getName());
                TextView address = view.findViewById(R.id.tv_city_show_address);
                // The address is province, city, area and detail joined with no separator. The
                // same string is built again below for the map screen.
                address.setText(cityStores.get(i).getProvince() + cityStores.get(i).getCity() + cityStores.get(i).getArea() + cityStores.get(i).getAddressDetail());
                TextView phone = view.findViewById(R.id.tv_city_show_phone);
                String phoneNumber = cityStores.get(i).getShopPhone();
                phone.setText(phoneNumber);
                ((CityShowHolder) holder).mCityshow.addView(view);

                TextView tv_city_show_dis = view.findViewById(R.id.tv_city_show_dis);
                // Distance is shown only when neither the store's distance nor
                // MyApplication.Longitude is -1; otherwise the text is set empty.
                if (cityStores.get(i).getDistance() != -1 && MyApplication.Longitude != -1) {
                    // The distance is divided by 1000 and shown with one HALF_UP decimal plus km:
                    // 1234 becomes 1.234 and then 1.2km.
                    double distance = (double) cityStores.get(i).getDistance() / 1000;
                    DecimalFormat decimalFormat = new DecimalFormat("#0.0");
                    decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                    tv_city_show_dis.setText(decimalFormat.format(distance) + "km");
                } else {
                    tv_city_show_dis.setText("");
                }
                String storeAddress = cityStores.get(i).getProvince() + cityStores.get(i).getCity() + cityStores.get(i).getArea() + cityStores.get(i).getAddressDetail();
                // Coordinates and address are captured at bind time. The map click reads only the
                // name from cityStores when tapped.
                double storeLongitude = cityStores.get(i).getLongitude();
                double storeLatitude = cityStores.get(i).getLatitude();
                int index = i;
                // Tapping the card body opens the store screen.
                view.findViewById(R.id.ll_city_show_content).setOnClickListener(v -> {
                    // The id is read at click time and sent as a long under "id", as the banner
                    // path does.
                    long store_id = cityStores.get(index).getId();
                    Intent intent = new Intent(context, CityStoreActivity.class);
                    intent.putExtra("id", store_id);
                    context.startActivity(intent);
                });
                // The distance label also works as a map link. The marker is titled with the store
                // name and placed at the store's coordinates, with the joined address.
                view.findViewById(R.id.tv_city_show_dis).setOnClickListener(v -> {
                    Intent intent = new Intent(context, MapActivity.class);
                    intent.putExtra("MarkerTitle", cityStores.get(index).getName());
                    intent.putExtra("Longitude", storeLongitude);
                    intent.putExtra("Latitude", storeLatitude);
                    intent.putExtra("address", storeAddress);
                    context.startActivity(intent);
                });
            }
            ((CityShowHolder) holder).rlMore.setOnClickListener(v -> {
                // The section's title row opens the full store list.
                Intent intent = new Intent(context, CityStoreListActivity.class);
                intent.putExtra("title", "全部门店");
                context.startActivity(intent);
            });
        } else if (holder instanceof BrowseHistoryHolder) {
            // Positions from 5 on map to browseHistory index position - 5. history_content is
            // shown only for entries whose isHistoryTittle is true.
            if (browseHistory.get(position - 5).isHistoryTittle()) {
                ((BrowseHistoryHolder) holder).history_content.setVisibility(View.VISIBLE);
            } else {
                ((BrowseHistoryHolder) holder).history_content.setVisibility(View.GONE);
            }
            Glide.with(context)
                    .load(browseHistory.get(position - 5).getListImgPath())
                    .into(((BrowseHistoryHolder) holder).iv_history);
            ((BrowseHistoryHolder) holder).carTittle.setText(browseHistory.get(position - 5).getName());

            // The guide price uses the hot-car scaling and two-decimal format, so 15800000 shows
            // as 15.80 with the suffix.
            double guidePrice = browseHistory.get(position - 5).getGuidePrice() / 1000000.0;
            ((BrowseHistoryHolder) holder).sales_price.setText(priceFormat.format(guidePrice) + "万");

            // Only the first finance plan is shown. A null or empty plan list hides the down
            // payment and shows a monthly amount of 0.
            List<HistoryBean.FinancePlanesBean> planes = browseHistory.get(position - 5).getFinancePlanes();
            if (planes != null && planes.size() > 0) {
                ((BrowseHistoryHolder) holder).downpayment.setVisibility(View.VISIBLE);
                int downPayment = planes.get(0).getDownPayment();
                // A zero down payment gets the shorter label: 0 gives 0首付, while 3 gives 3成首付.
                if (downPayment == 0) {
                    ((BrowseHistoryHolder) holder).downpayment.setText(downPayment + "首付");
                } else {
                    ((BrowseHistoryHolder) holder).downpayment.setText(downPayment + "成首付");
                }
                long monthDevote = planes.get(0).getMonthDevote();
                // Integer division by 100 drops the remainder, so 350099 gives 3500.
                long amount = monthDevote / 100;
                ((BrowseHistoryHolder) holder).monthPlan.setText("月供" + amount + "元");
            } else {
                ((BrowseHistoryHolder) holder).downpayment.setVisibility(View.GONE);
                ((BrowseHistoryHolder) holder).monthPlan.setText("月供0元");
            }
            ((BrowseHistoryHolder) holder).historyItemContent.setOnClickListener(v -> {
                // browseHistory is read when tapped, with the index fixed from the position at
                // bind time.
                long carId = browseHistory.get(position - 5).getId();
                Intent intent = new Intent(context, CarDetailActivity.class);
                intent.putExtra("car_id", carId);
                context.startActivity(intent);
            });
        } else if (holder instanceof NewsHolder) {
            ((NewsHolder) holder).ll_news_content.removeAllViews();
            // For each news group, one block is inflated with the group title, the group image and
            // one tappable headline row per item in getList.
            for (int i = 0; i < newsList.size(); i++) {
                View groupView = inflater.inflate(R.layout.home_item_news_child, null, false);
                LinearLayout tittleLayout = groupView.findViewById(R.id.ll_tittle_content);
                ImageView newsImage = groupView.findViewById(R.id.iv_home_news);
                TextView tv_imageTittle = groupView.findViewById(R.id.tv_home_news_image_tittle);
                tv_imageTittle.setText(newsList.get(i).getTitle());
                tittleLayout.removeAllViews();
                for (int j = 0; j < newsList.get(i).getList().size(); j++) {
                    View tittleView = inflater.inflate(R.layout.home_news_tittle_view, null, false);
                    TextView tv_tittle = tittleView.findViewById(R.id.tv_news_tittle);
                    tv_tittle.setText(newsList.get(i).getList().get(j).getTitle());
                    // The copies of i and j let each headline's listener find its item later. The
                    // tap opens the web view with that item's URL and a fixed title.
                    int groupIndex = i;
                    int itemIndex = j;
                    tv_tittle.setOnClickListener(v -> {
                        String web_url = newsList.get(groupIndex).getList().get(itemIndex).getUrlPath();
                        Intent intent = new Intent(context, WebViewLoadActivity.class);
                        intent.putExtra("tittle_name", "资讯中心");
                        intent.putExtra("web_url", web_url);
                        context.startActivity(intent);
                    });
                    tittleLayout.addView(tittleView);
                }
                ((NewsHolder) holder).ll_news_content.addView(groupView);
                Glide.with(context).load(newsList.get(i).getImgPath()).into(newsImage);
            }
            ((NewsHolder) holder).rl_home_news_more.setOnClickListener(v -> {
                // The more row opens NewsListActivity with no extras.
                context.startActivity(new Intent(context, NewsListActivity.class));
            });
        }
    }

    /**
     * 轮播条目点击
     */
    private void onBannerClick(int position) {
        // position is the carousel page index and is used directly on banners, so banners needs at
        // least as many entries as bannerImages.
        BannerBean bean = banners.get(position);
        int skipType = bean.getSkipType();
        // skipType 1 opens the banner's link in the web view, titled with the banner title.
        // skipType 2 runs an in-app jump chosen by getProtogenMethod. Other types, and unknown
        // method names, do nothing.
        if (skipType == 1) {
            String url = bean.getLinkUrl();
            String tittle = bean.getTitle();
            Intent intent = new Intent(context, WebViewLoadActivity.class);
            intent.putExtra("tittle_name", tittle);
            intent.putExtra("web_url", url);
            context.startActivity(intent);
        } else if (skipType == 2) {
            String protogenMethod = bean.getProtogenMethod();
            // TextUtils.equals accepts null, so a banner without a method name falls through every
            // case.
            if (TextUtils.equals(protogenMethod, "goToCarListByBrandId")) {
                openCarList(bean, position);
            } else if (TextUtils.equals(protogenMethod, "goToCarDetail")) {
                openCarDetail(bean);
            } else if (TextUtils.equals(protogenMethod, "goToCityStoreDetail")) {
                openCityStore(bean);
            }
        }
    }

    /**
     * 前往门店详情
     */
    private void openCityStore(BannerBean bean) {
        // The id is passed as a long, as CityStoreActivity reads it. Empty or null params do nothing.
        String id = bean.getProtogenParams();
        if (TextUtils.isEmpty(id)) return;
        Intent intent = new Intent(context, CityStoreActivity.class);
        // A value that is not a plain integer makes parseLong throw NumberFormatException.
        intent.putExtra("id", Long.parseLong(id));
        context.startActivity(intent);
    }

    /**
     * 前往车详情
     */
    private void openCarDetail(BannerBean bean) {
        // The car id is passed as a long under "car_id", like the list rows.
        String id = bean.getProtogenParams();
        if (TextUtils.isEmpty(id)) return;
        Intent intent = new Intent(context, CarDetailActivity.class);
        // The same parse rule as openCityStore applies: non-numeric params throw.
        intent.putExtra("car_id", Long.parseLong(id));
        context.startActivity(intent);
    }

    /**
     * 前往品牌车型列表，参数为“标题,品牌id”
     */
    private void openCarList(BannerBean bean, int position) {
        String params = bean.getProtogenParams();
        if (TextUtils.isEmpty(params)) return;

        // The params must contain a comma. For example, Sedan,12 sends tittle Sedan and brand_id
        // 12, with the brand id kept as a string. Text after a second comma is ignored.
        String[] split = params.split(",");
        Intent intent = new Intent(context, CarListActivity.class);
        intent.putExtra("tittle", split[0]);
        intent.putExtra("brand_id", split[1]);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Five fixed sections plus one row per history entry; with no history, the list still has
        // the five sections.
        return browseHistory.size() + 5;
    }


    /**
     * Both lists are kept by reference and must line up index by index. No change notification is
     * sent here, so the caller refreshes the adapter after setting data.
     */
    public void setBanners(List<String> bannerImages, List<BannerBean> banners) {
        this.bannerImages = bannerImages;
        this.banners = banners;
    }

    public void setDiscountItems(List<String> discountItems) {
        this.discountItems = discountItems;
    }

    /**
     * Like every setter here, this only swaps the reference; the next bind of the section reads
     * it.
     */
    public void setHotCars(List<HotCarBean> hotCars) {
        this.hotCars = hotCars;
    }

    public void setCityStores(List<CityStoreBean> cityStores) {
        this.cityStores = cityStores;
    }

    /**
     * The history length feeds getItemCount, so rows are added or removed only after the adapter
     * is notified of the change.
     */
    public void setBrowseHistory(List<HistoryBean> browseHistory) {
        this.browseHistory = browseHistory;
    }

    public void setNews(List<NewsBean> newsList) {
        this.newsList = newsList;
    }

    /**
     * Holder for position 0, the carousel and its wrapper.
     */
    public class TopBannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_banner)
        Banner mBanner;
        @BindView(R.id.rl_home_banner)
        RelativeLayout rl_home_banner;

        public TopBannerHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields by id from itemView and fails if an id
            // is missing from the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for position 2, the category shortcuts and the discount grid.
     */
    public class HotHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_hot_suv)
        RelativeLayout rl_hot_suv;
        @BindView(R.id.rl_hot_family)
        RelativeLayout rl_hot_family;
        @BindView(R.id.rl_hot_business)
        RelativeLayout rl_hot_business;
        @BindView(R.id.ll_home_discount)
        LinearLayout ll_home_discount;
        @BindView(R.id.rv_hot)
        RecyclerView rv_hot;

        public HotHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for position 1. Each list field holds five views in the order of its ids, so index i
     * is the same slot across all lists. The bind code relies on names having five entries to cap
     * the slots, and on rlContent having five for its hiding loops.
     */
    public class HotcarHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_home_hotcar)
        LinearLayout ll_home_hotcar;

        @BindViews({R.id.tv_home_hotcar_tittle, R.id.tv_home_hotcar_tittle2, R.id.tv_home_hotcar_tittle3, R.id.tv_home_hotcar_tittle4, R.id.tv_home_hotcar_tittle5})
        List<TextView> names;
        @BindViews({R.id.tv_home_hotcar_price, R.id.tv_home_hotcar_price2, R.id.tv_home_hotcar_price3, R.id.tv_home_hotcar_price4, R.id.tv_home_hotcar_price5})
        List<TextView> prices;
        @BindViews({R.id.iv_hot_car_pic, R.id.iv_hot_car_pic2, R.id.iv_hot_car_pic3, R.id.iv_hot_car_pic4, R.id.iv_hot_car_pic5})
        List<ImageView> pictures;
        @BindViews({R.id.rl_content, R.id.rl_content2, R.id.rl_content3, R.id.rl_content4, R.id.rl_content5})
        List<RelativeLayout> rlContent;
        @BindViews({R.id.tv_discount, R.id.tv_discount2, R.id.tv_discount3, R.id.tv_discount4, R.id.tv_discount5})
        List<TextView> tvDiscount;
        @BindViews({R.id.tv_home_hotcar, R.id.tv_home_hotcar2, R.id.tv_home_hotcar3, R.id.tv_home_hotcar4, R.id.tv_home_hotcar5})
        List<TextView> tvGuide;
        @BindViews({R.id.tv_hot_car_guide_price_top, R.id.tv_hot_car_guide_price_top2, R.id.tv_hot_car_guide_price_top3, R.id.tv_hot_car_guide_price_top4, R.id.tv_hot_car_guide_price_top5})
        List<TextView> pricesTop;
        @BindViews({R.id.tv_hot_car_guide_price, R.id.tv_hot_car_guide_price2, R.id.tv_hot_car_guide_price3, R.id.tv_hot_car_guide_price4, R.id.tv_hot_car_guide_price5})
        List<TextView> guidePrices;

        public HotcarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for position 3; mCityshow receives the store cards and rlMore opens the store list.
     */
    public class CityShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_city_show)
        LinearLayout mCityshow;
        @BindView(R.id.tv_car_detail_sale_store_all)
        TextView mMoreCityStore;

        @BindView(R.id.fl_city_shadow)
        FrameLayout mShadow;

        @BindView(R.id.rl_home_tittle)
        RelativeLayout rlMore;
        @BindView(R.id.ll_home_store)
        LinearLayout ll_home_store;

        public CityShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder used for every position from 5 on, one per history entry.
     */
    public class BrowseHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_home_history_content)
        RelativeLayout history_content;
        @BindView(R.id.home_histroy_car_pic)
        ImageView iv_history;
        @BindView(R.id.tv_history_car_title)
        TextView carTittle;
        @BindView(R.id.tv_history_car_sales_price)
        TextView sales_price;
        @BindView(R.id.tv_history_downpayment_plan)
        TextView downpayment;
        @BindView(R.id.tv_history_price_plan)
        TextView monthPlan;
        @BindView(R.id.rl_home_history_item_content)
        RelativeLayout historyItemContent;

        public BrowseHistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for position 4; ll_news_content receives the news groups.
     */
    public class NewsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_home_news_more)
        RelativeLayout rl_home_news_more;
        @BindView(R.id.ll_news_content)
        LinearLayout ll_news_content;

        public NewsHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }
    }
}
