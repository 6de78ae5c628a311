package antara.systemhaus.com.check_pallet_receive;

/**
 * A convenience class to access fields in the android.databinding module.
 */
public class BR {
    /**
     * Zero is the data binding id that stands for all bindable properties at once.
     */
    public static final int _all = 0;
}
