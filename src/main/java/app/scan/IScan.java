package app.scan;

public class IScan {
}
