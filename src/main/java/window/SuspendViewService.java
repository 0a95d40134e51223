package window;

public class SuspendViewService {
}
