/*
 * Lists products as cards and tracks two positions: the highlighted card, drawn white on purple,
 * and the selected card, drawn black on white. A click on a card passes through a one-second
 * throttle, then an ItemActionConsumer side step, then an ItemPredicate filter. Only the clicks
 * the filter lets through reach BindConsumer, which moves the highlight and redraws the rows.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductItemBinding;
import app.download.ItemPredicate;
import util.AppUtils2;

import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBeanProduct;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class ProductAdapter extends RecyclerView.Adapter {

    // 第一个为高亮条目
    public int selectedPosition = -1;// 选中的位置
    /**
     * Starts at 0, so before any click the first card is drawn highlighted.
     */
    public int highlightPosition = 0;
    /**
     * Filled by callers directly, since there is no setter. After changing it they must notify the
     * adapter themselves.
     */
    public final ArrayList<HttpBeanProduct> products;

    public final ProductListener listener;

    public ProductAdapter(ProductListener listener) {
        this.listener = listener;
        this.products = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member_product, parent, false);
        // id holds the view being looked up, so the thrown message names the first missing one.
        // The inflated root must be a CardView.
        int id = R.id.item_member_product_root;
        ConstraintLayout layout = (ConstraintLayout) AppUtils2.findChildViewById(view, R.id.item_member_product_root);
        if (layout != null) {
            id = R.id.item_member_product_tv_price;
            AppCompatTextView price = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.item_member_product_tv_price);
            if (price != null) {
                id = R.id.item_member_product_tv_rmb;
                AppCompatTextView rmb = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.item_member_product_tv_rmb);
                if (rmb != null) {
                    id = R.id.item_member_product_tv_title;
                    AppCompatTextView title = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.item_member_product_tv_title);
                    if (title != null) {
                        return new ProductViewHolder(new ProductItemBinding((CardView) view, layout, price, rmb, title, 1));
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder vb = (ProductViewHolder) holder;
        vb.binding.price.setText(products.get(position).getSellPrice());//产品价格
        vb.binding.title.setText(products.get(position).getTitle());//产品名字

        // The selected check wins. Clicking the highlighted card again makes both positions equal,
        // and the card is then drawn black on white.
        if (selectedPosition == position) {
            vb.binding.rmb.setTextColor(Color.BLACK);
            vb.binding.price.setTextColor(Color.BLACK);
            vb.binding.title.setTextColor(Color.BLACK);
            vb.binding.content.setBackgroundColor(Color.WHITE);
        } else {
            if (highlightPosition == position) {
                vb.binding.rmb.setTextColor(Color.WHITE);
                vb.binding.price.setTextColor(Color.WHITE);
                vb.binding.title.setTextColor(Color.WHITE);
                vb.binding.content.setBackgroundColor(Color.parseColor("#A280FF"));
            }
        }
        // doOnNext runs for every throttled click before the filter, with position fixed at bind
        // time. BindConsumer instead reads the holder's current position.
        RxView.clicks(vb.binding.root)
                .throttleFirst(1000, TimeUnit.MILLISECONDS) // 反抖动
                .doOnNext(new ItemActionConsumer(this, position, 3))
                .filter(new ItemPredicate(this, vb, 1))
                .subscribe(new BindConsumer(ProductAdapter.this, vb, 0))
                .isDisposed();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

}
