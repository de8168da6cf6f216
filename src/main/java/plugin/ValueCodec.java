/*
 * Converts values to and from a marshalled Parcel held in a ByteBuffer. toWire walks lists
 * recursively and replaces each value that the InstanceManager knows with its Long identifier.
 * decode does not map identifiers back, so those values return as Longs.
 */
package plugin;

import android.os.Parcel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import webview.InstanceManager;

/** Encodes values in a Parcel; instances the manager holds travel as their identifiers. */
public class ValueCodec {
    private final InstanceManager instances;

    public ValueCodec(InstanceManager instances) {
        this.instances = instances;
    }

    public ByteBuffer encode(Object value) {
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(toWire(value));
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return ByteBuffer.wrap(bytes);
    }

    public Object decode(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end of the data, so it must be reset to 0 before
        // readValue.
        parcel.setDataPosition(0);
        Object value = parcel.readValue(ValueCodec.class.getClassLoader());
        parcel.recycle();
        return value;
    }

    private Object toWire(Object value) {
        if (value instanceof List) {
            List<Object> items = new ArrayList<>();
            for (Object item : (List<?>) value) {
                items.add(toWire(item));
            }
            return items;
        }
        Long id = instances.identifierOf(value);
        return id != null ? id : value;
    }
}
