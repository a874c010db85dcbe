/*
 * Holds a repeated list of Item messages and reads it from, or writes it to, a tagged stream.
 * Reading happens in the stream constructor, which PARSER wraps; on failure the partly read
 * message travels on the thrown io.j so Builder.mergeFromInput can still merge it. Writing in b
 * emits each item under field 1, then the kept unknown fields. Builder gathers items across merges
 * with copy-on-write, sharing its list with built messages until a later merge has to add to it.
 */
package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends io.h_2 implements io.q_2 {

    public static final io.b_2 PARSER =
            new io.b_2() {
                @Override
                public Object a(io.d_2 input, io.f_2 extensionRegistry)
                        throws io.j {
                    return new ItemList(input, extensionRegistry);
                }
            };

    /**
     * Shared empty message; Builder.mergeFrom skips it by identity, and the static block below
     * gives it its empty items.
     */
    public static final ItemList DEFAULT_INSTANCE = new ItemList();

    public final io.c_2 unknownFields;

    public List<Item> items;
    /**
     * Both caches use -1 for not yet computed; isInitialized and getSerializedSize fill them on
     * first call.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE.items = Collections.EMPTY_LIST;
    }


    public ItemList() {
        this.unknownFields = io.c_2.b;
    }

    public ItemList(Builder builder) {
        super(0);
        this.unknownFields = builder.b;
    }



    public ItemList(io.d_2 input, io.f_2 extensionRegistry)
            throws io.j {
        // Stays the shared empty list unless a field-1 entry appears; only then is a private
        // ArrayList created and filled.
        items = Collections.EMPTY_LIST;
        io.c_2.b_2 unknownFieldsBuilder =
                new io.c_2.b_2();
        boolean mutable_items = false;

        io.e_2 unknownFieldsOutput = io.e_2.j(unknownFieldsBuilder, 1);
        try {
            boolean done = false;
            while (!done) {
                try {
                    int n = input.n();
                    if (n == 0) {
                        break;
                    }
                    // Tag 10 is field 1 (length-delimited); any other tag is skipped into the unknown fields.
                    if (n != 10) {
                        // When q returns false the loop ends, just as a zero tag does.
                        if (!input.q(n, unknownFieldsOutput)) {
                            done = true;
                        }
                        continue;
                    }
                    if (!mutable_items) {
                        this.items = new ArrayList<Item>();
                        mutable_items = true;
                    }
                    this.items.add(input.g(Item.PARSER, extensionRegistry));
                } catch (io.j e2) {
                    // Attaching this lets callers recover what was read so far; the finally block
                    // below still freezes items and fills unknownFields before the exception
                    // leaves.
                    e2.b = this;
                    throw e2;
                } catch (IOException e2) {
                    io.j exception = new io.j(e2.getMessage());
                    exception.b = this;
                    throw exception;
                }
            }
        } finally {
            // Runs on success and failure alike, so a finished or a partial message both carry a
            // read-only list.
            if (mutable_items) {
                this.items = Collections.unmodifiableList(this.items);
            }
            // An IOException from i is dropped so the inner finally can still assign the final
            // unknownFields field.
            try {
                unknownFieldsOutput.i();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsBuilder.c();
            }
        }
    }


    @Override
    public void b(io.e_2 output) throws IOException {
        int i;
        // The result is unused here; the call fills memoizedSerializedSize before any bytes are
        // written.
        getSerializedSize();
        for (i = 0; i < this.items.size(); i++) {
            output.o(1, this.items.get(i));
        }
        output.r(this.unknownFields);
    }

    public Builder createBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    public int getSerializedSize() {
        // Computed once: two items for which io.e_2.d returns 5 and 7, plus 3 bytes of unknown
        // fields, cache 15, and later calls return 15 without recounting.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.items.size(); i++) {
            size += io.e_2.d(1, this.items.get(i));
        }
        size += this.unknownFields.size();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Nothing else is checked: an unset cache is stored as 1 and reported true.
     */
    public boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public io.p_2.a_2 newBuilderForType() {
        return new Builder();
    }

    @Override
    public io.p_2.a_2 toBuilder() {
        return createBuilder();
    }

    public static final class Builder extends io.h_2.b_2 implements io.q_2 {

        /**
         * Bit 1 set means items is an ArrayList this builder created and may add to; clear means
         * the list may be shared or read-only.
         */
        public int bitField0;
        public List<Item> items = Collections.EMPTY_LIST;

        @Override
        public io.p_2 build() {
            ItemList result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw new io.v_2();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public io.p_2.a_2 V(io.d_2 input, io.f_2 extensionRegistry) throws IOException {
            mergeFromInput(input, extensionRegistry);
            return this;
        }

        @Override
        public io.a_2.a_3 d_5(io.d_2 input, io.f_2 extensionRegistry) throws IOException {
            mergeFromInput(input, extensionRegistry);
            return this;
        }

        @Override
        public io.h_2.b_2 e_5() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public io.h_2.b_2 f(io.h_2 message) {
            mergeFrom((ItemList) message);
            return this;
        }

        public ItemList buildPartial() {
            ItemList result = new ItemList(this);
            int i = this.bitField0;
            // -2 clears bit 1; from here the result and this builder share one read-only list.
            if ((i & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField0 &= -2;
            }
            result.items = this.items;
            return result;
        }

        public void mergeFrom(ItemList other) {
            if (other == ItemList.DEFAULT_INSTANCE) {
                return;
            }
            if (!other.items.isEmpty()) {
                // Example: an empty builder merging [x] adopts that list without copying; merging
                // [y] next sees bit 1 clear, copies [x] into a new ArrayList, sets the bit and
                // adds y, leaving the first message's list untouched.
                if (this.items.isEmpty()) {
                    this.items = other.items;
                    this.bitField0 &= -2;
                } else {
                    if ((this.bitField0 & 1) != 1) {
                        this.items = new ArrayList<Item>(this.items);
                        this.bitField0 |= 1;
                    }
                    this.items.addAll(other.items);
                }
            }
            this.b = this.b.b(other.unknownFields);
        }

        public void mergeFromInput(io.d_2 input, io.f_2 extensionRegistry) throws IOException {
            ItemList parsedMessage = null;
            try {
                try {
                    parsedMessage = (ItemList) ItemList.PARSER.a(input, extensionRegistry);
                } catch (io.j e) {
                    // e.b holds the partial message the stream constructor attached, so the
                    // finally block merges what was read before the failure is rethrown.
                    parsedMessage = (ItemList) e.b;
                    throw e;
                }
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
        }
    }
}
