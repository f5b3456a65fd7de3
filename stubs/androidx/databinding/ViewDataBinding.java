package androidx.databinding;

/**
 * Stand-in for androidx data binding (not served here): the base of a generated binding.
 */
public abstract class ViewDataBinding {
}
