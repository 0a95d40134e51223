package bluebox;

public class BlueBoxService {
}
