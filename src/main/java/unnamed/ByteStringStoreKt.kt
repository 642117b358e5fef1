/*
 * Wraps a ByteStringStore protobuf builder so callers can set its fields as properties: _create
 * wraps a builder, data reads and writes straight through to it, and _build finishes the message.
 */
package unnamed

import com.google.protobuf.ByteString
import com.google.protobuf.kotlin.ProtoDslMarker

public object ByteStringStoreKt {

    @ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: ByteStringStoreOuterClass.ByteStringStore.Builder
    ) {
        public companion object {
            @Suppress("NOTHING_TO_INLINE")
            @PublishedApi
            internal fun _create(
                builder: ByteStringStoreOuterClass.ByteStringStore.Builder
            ): Dsl {
                // The builder is stored as given, so every write through this Dsl changes that
                // same builder.
                return Dsl(builder)
            }
        }

        @PublishedApi
        internal fun _build(): ByteStringStoreOuterClass.ByteStringStore {
            // Only assignments made to data before this call appear in the returned message.
            return _builder.build()
        }

        /**
         * The stored bytes.
         */
        public var data: ByteString
            @JvmName("getData")
            get() = _builder.getData()
            @JvmName("setData")
            set(value) {
                _builder.setData(value)
            }
    }
}
