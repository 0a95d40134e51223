package carddata;

public class MagReadData {
}
