/*
 * Has no members; its instances serve only as event objects.
 */
package common;

public class MediaEvent {
}
