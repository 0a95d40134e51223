package ut;

/** Stand-in for the Landi pinpad SDK's MAC result holder, under the minified name the code uses; the manager hands it back as it is. */
public class SelectLoopImpl {
}
