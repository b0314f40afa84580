// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served by any
// registry): three linked option columns shown at the bottom of the screen, built on the
// CharacterPickerWindow stand-in; an item's text is its getPickerViewText() when it is an
// IPickerViewData, else its toString().
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

import cn.jeesoft.widget.pickerview.CharacterPickerWindow;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private final CharacterPickerWindow window;

    public OptionsPickerView(Context context) {
        this.context = context;
        window = new CharacterPickerWindow(context);
    }

    /** The columns are always linked: the second follows the first, the third the first two. */
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        List<List<String>> texts2 = null;
        if (options2 != null) {
            texts2 = new ArrayList<>();
            for (List<T> l : options2) texts2.add(texts(l));
        }
        List<List<List<String>>> texts3 = null;
        if (options3 != null) {
            texts3 = new ArrayList<>();
            for (List<ArrayList<T>> ll : options3) {
                List<List<String>> t = new ArrayList<>();
                for (List<T> l : ll) t.add(texts(l));
                texts3.add(t);
            }
        }
        window.setPicker(texts(options1), texts2, texts3);
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object o : items) {
            texts.add(o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o));
        }
        return texts;
    }

    public void setTitle(String title) {
        window.setTitle(title);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        window.setCyclic(cyclic1, cyclic2, cyclic3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        window.setSelectOptions(option1, option2, option3);
    }

    public void setOnoptionsSelectListener(final OnOptionsSelectListener listener) {
        window.setOnoptionsSelectListener(new CharacterPickerWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                listener.onOptionsSelect(options1, option2, options3);
            }
        });
    }

    public void show() {
        window.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
