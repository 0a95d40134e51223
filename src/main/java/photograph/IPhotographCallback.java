package photograph;

public class IPhotographCallback {
}
