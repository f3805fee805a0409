// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
// only the members the app calls, on the support FragmentManager.
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    void onSupportVisible();
}
