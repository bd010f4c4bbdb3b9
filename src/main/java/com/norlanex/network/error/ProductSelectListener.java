/*
 * Receives the product and position of the row AmountAdapter draws as selected, each time that row
 * is bound.
 */
package com.norlanex.network.error;

import com.norlanex.model.PpobProduct;

public interface ProductSelectListener {
    void onProductSelected(PpobProduct ppobProduct, int position);
}
