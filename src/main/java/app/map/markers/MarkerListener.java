/*
 * Declares a generic contract for marker handling over an item type T, covering lifecycle, content
 * updates and the wiring of a callback and a source.
 */
package app.map.markers;

import aj.a_2;
import aj.b_2;
import aj.c_2;

import java.util.Set;

public interface MarkerListener<T extends b_2> {
    void clear();

    void dismiss();

    void refresh();

    void release();

    void setCallback(c_2.b_2<T> callback);

    void setMarkers(Set<? extends a_2<T>> set);

    void setSource(c_2.e_2<T> source);

    void start();

    void stop();
}
