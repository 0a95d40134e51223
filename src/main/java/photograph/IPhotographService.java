package photograph;

public class IPhotographService {
}
