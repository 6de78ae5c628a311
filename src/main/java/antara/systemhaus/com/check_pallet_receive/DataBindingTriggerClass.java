/*
 * An empty public class in this package, with no fields or methods.
 */
package antara.systemhaus.com.check_pallet_receive;

public class DataBindingTriggerClass {
}
