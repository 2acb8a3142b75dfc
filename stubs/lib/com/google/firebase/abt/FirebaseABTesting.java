// Stand-in for Firebase A/B Testing: keeps the experiments it is given (b = replaceAllExperiments under its shrunk name).
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;

public class FirebaseABTesting {
    public final List<Object> experiments = new ArrayList<>();

    public void b(ArrayList list) throws AbtException {
        experiments.clear();
        experiments.addAll(list);
    }
}
