package ut;

public class SelectLoopImpl {
}
