package linebinding;

public class ValueBindingAdapter {
}
