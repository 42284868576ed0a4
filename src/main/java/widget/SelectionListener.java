/*
 * Both callbacks do nothing. Because an AdapterView holds one OnItemSelectedListener, setting this
 * listener only replaces any listener set earlier on the same view.
 */
package widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item-selected listener of the live player's side list (kind 1). The list's D-pad moves are made
 * by the screen's own moveSelection, so a selection itself asks for nothing more.
 */
public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object owner;

    public SelectionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
