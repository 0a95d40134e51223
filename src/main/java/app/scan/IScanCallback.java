package app.scan;

public class IScanCallback {
}
