/*
 * Gathers the mart data shapes as nested static classes under a holder class that keeps no state.
 * ModelBase<T> combines a status, a message, typed data and a ModelMeta with count, total and page
 * values. ModelData is one order whose amounts are split into currency and point pairs, and
 * ModelItems holds a product name, quantity and subtotal. ModelHeader, ModelPayload, ModelVoid and
 * ModelWrapper are small carriers. Every field is final and set only through a constructor, and no
 * class carries Gson annotations.
 */
package com.norlanex.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Mart {
    /**
     * This is the only instance: the constructor is private and the outer class has no fields, so
     * it serves just as a namespace.
     */
    public static final Mart INSTANCE = new Mart();

    private Mart() {}

    /**
     * data is typed by T, while status is a Boolean that may be null, so a missing status is
     * distinct from false.
     */
    public static final class ModelBase<T> {
        private final T data;
        private final String message;
        private final ModelMeta meta;
        private final Boolean status;

        public ModelBase() {
            // The no-arg form leaves all four fields null.
            this(null, null, null, null);
        }

        /**
         * Arguments come in the order status, message, data, meta, which differs from the order in
         * which the fields are declared.
         */
        public ModelBase(Boolean status, String message, T data, ModelMeta meta) {
            this.status = status;
            this.message = message;
            this.data = data;
            this.meta = meta;
        }

        public final T getData() {
            return this.data;
        }

        public final String getMessage() {
            return this.message;
        }

        public final ModelMeta getMeta() {
            return this.meta;
        }

        public final Boolean getStatus() {
            return this.status;
        }
    }

    /**
     * Holds twenty nullable fields. The subtotal, discount and grand total amounts are each stored
     * as given, with no arithmetic tying them together here.
     */
    public static final class ModelData {
        private final String created_at;
        private final Integer discount_point;
        private final Integer discount_price;
        private final Integer driver_id;
        private final String driver_uuid;
        private final Integer grand_total_price_currency;
        private final Integer grand_total_price_point;
        private final Integer id;
        /**
         * items is a plain Object, so readers must check and cast its runtime type before use.
         */
        private final Object items;
        private final Integer mart_box_id;
        private final String mart_display_id;
        private final String order_uuid;
        private final String payment_method;
        private final String purchase_id;
        private final String status;
        private final Integer subtotal_price_currency;
        private final Integer subtotal_price_point;
        private final String updated_at;
        private final String user_id;
        private final String user_uuid;

        public ModelData() {
            // Passes one null per constructor argument, so every field starts null.
            this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }

        /**
         * The argument order differs from the field declaration order (id comes first, items
         * last), so positional calls must follow this signature rather than the field list.
         */
        public ModelData(Integer id, String order_uuid, String purchase_id, Integer mart_box_id, String mart_display_id, String user_id, String user_uuid, Integer driver_id, String driver_uuid, Integer subtotal_price_currency, Integer subtotal_price_point, Integer discount_price, Integer discount_point, Integer grand_total_price_currency, Integer grand_total_price_point, String payment_method, String status, String created_at, String updated_at, Object items) {
            this.id = id;
            this.order_uuid = order_uuid;
            this.purchase_id = purchase_id;
            this.mart_box_id = mart_box_id;
            this.mart_display_id = mart_display_id;
            this.user_id = user_id;
            this.user_uuid = user_uuid;
            this.driver_id = driver_id;
            this.driver_uuid = driver_uuid;
            this.subtotal_price_currency = subtotal_price_currency;
            this.subtotal_price_point = subtotal_price_point;
            this.discount_price = discount_price;
            this.discount_point = discount_point;
            this.grand_total_price_currency = grand_total_price_currency;
            this.grand_total_price_point = grand_total_price_point;
            this.payment_method = payment_method;
            this.status = status;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.items = items;
        }

        public final String getCreated_at() {
            return this.created_at;
        }

        public final Integer getDiscount_point() {
            return this.discount_point;
        }

        public final Integer getDiscount_price() {
            return this.discount_price;
        }

        public final Integer getDriver_id() {
            return this.driver_id;
        }

        public final String getDriver_uuid() {
            return this.driver_uuid;
        }

        public final Integer getGrand_total_price_currency() {
            return this.grand_total_price_currency;
        }

        public final Integer getGrand_total_price_point() {
            return this.grand_total_price_point;
        }

        public final Integer getId() {
            return this.id;
        }

        public final Object getItems() {
            return this.items;
        }

        public final Integer getMart_box_id() {
            return this.mart_box_id;
        }

        public final String getMart_display_id() {
            return this.mart_display_id;
        }

        public final String getOrder_uuid() {
            return this.order_uuid;
        }

        public final String getPayment_method() {
            return this.payment_method;
        }

        public final String getPurchase_id() {
            return this.purchase_id;
        }

        public final String getStatus() {
            return this.status;
        }

        public final Integer getSubtotal_price_currency() {
            return this.subtotal_price_currency;
        }

        public final Integer getSubtotal_price_point() {
            return this.subtotal_price_point;
        }

        public final String getUpdated_at() {
            return this.updated_at;
        }

        public final String getUser_id() {
            return this.user_id;
        }

        public final String getUser_uuid() {
            return this.user_uuid;
        }
    }

    public static final class ModelHeader {
        private final String token;
        private final String user;

        /**
         * Takes user before token. Both are Strings, so swapping them compiles silently.
         */
        public ModelHeader(String user, String token) {
            this.user = user;
            this.token = token;
        }

        public final String getToken() {
            return this.token;
        }

        public final String getUser() {
            return this.user;
        }
    }

    public static final class ModelItems {
        private final Integer id;
        private final String product_name;
        private final Integer quantity;
        private final Integer subtotal_price_currency;

        public ModelItems(Integer id, String product_name, Integer quantity, Integer subtotal_price_currency) {
            this.id = id;
            this.product_name = product_name;
            this.quantity = quantity;
            this.subtotal_price_currency = subtotal_price_currency;
        }

        public final Integer getId() {
            return this.id;
        }

        public final String getProduct_name() {
            return this.product_name;
        }

        public final Integer getQuantity() {
            return this.quantity;
        }

        public final Integer getSubtotal_price_currency() {
            return this.subtotal_price_currency;
        }
    }

    public static final class ModelMeta {
        private final String martbox_id_display;
        private final Integer count;
        private final Integer max_page;
        private final Integer total;

        /**
         * Takes total before max_page. count, total and max_page are Integers that may be null.
         */
        public ModelMeta(String martbox_id_display, Integer count, Integer total, Integer max_page) {
            this.martbox_id_display = martbox_id_display;
            this.count = count;
            this.total = total;
            this.max_page = max_page;
        }

        public final Integer getCount() {
            return this.count;
        }

        public final Integer getMax_page() {
            return this.max_page;
        }

        public final String getMartbox_id_display() {
            return this.martbox_id_display;
        }

        public final Integer getTotal() {
            return this.total;
        }

        // Bit 8 of the mask makes max_page default to 0.
        public ModelMeta(String martbox_id_display, Integer count, Integer total, Integer max_page, int mask, DefaultConstructorMarker marker) {
            // Example: mask 8 with a null max_page yields max_page 0. A mask without bit 8 keeps
            // the given value, and no other bit is read.
            this(martbox_id_display, count, total, (mask & 8) != 0 ? Integer.valueOf(0) : max_page);
        }
    }

    /**
     * Generic carrier of a single value with no other fields; payload may be null.
     */
    public static final class ModelPayload<T> {
        private final T payload;

        public ModelPayload(T payload) {
            this.payload = payload;
        }

        public final T getPayload() {
            return this.payload;
        }
    }

    /**
     * Pairs an order_uuid with a description. The constructor takes them in that order, while the
     * fields are declared the other way round.
     */
    public static final class ModelVoid {
        private final String description;
        private final String order_uuid;

        public ModelVoid(String order_uuid, String description) {
            this.order_uuid = order_uuid;
            this.description = description;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getOrder_uuid() {
            return this.order_uuid;
        }
    }

    /**
     * Untyped holder whose data is an Object; the no-arg form leaves it null, so readers must
     * check and cast it.
     */
    public static final class ModelWrapper {
        private final Object data;

        public ModelWrapper() {
            this(null);
        }

        public ModelWrapper(Object data) {
            this.data = data;
        }

        public final Object getData() {
            return this.data;
        }
    }
}
