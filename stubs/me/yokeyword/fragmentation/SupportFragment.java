// Stand-in for the fragmentation library's SupportFragment: a plain support Fragment.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {
}
