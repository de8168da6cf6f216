/*
 * Packs four small levels into one int; for example, create(4, 2, 0, 1) yields 0x01000204.
 */
package capabilities;

public class ImageFormatFlags {
    /** Packs four levels, one per byte. */
    public static int create(int format, int adaptive, int tunneling, int hardware) {
        return format | adaptive << 8 | tunneling << 16 | hardware << 24;
    }
}
