package app.model;

import android.content.Context;

import it.ilrestodelcarlino.android.R;

/**
 * Picks the message shown for redeemed purchases; its format takes the purchase count.
 */
public class ProductIdResolver {

    public int resolve(Context context) {
        return R.string.billing_purchases_redeemed;
    }
}
