/*
 * Stand-in for Play Billing's ProductDetailsParams builder under the renamed name the code uses:
 * the product to buy and a subscription's offer token.
 */
package params;

import com.android.billingclient.api.ProductDetails;

public final class ProductParamsBuilder {

    public String offerToken;
    private ProductDetails mProductDetails;

    public ProductParamsBuilder(int kind, boolean flag) {
    }

    public void setProductDetails(ProductDetails productDetails) {
        mProductDetails = productDetails;
    }

    public ProductDetails build() {
        return mProductDetails;
    }
}
