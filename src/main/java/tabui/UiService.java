package tabui;

public class UiService {
}
