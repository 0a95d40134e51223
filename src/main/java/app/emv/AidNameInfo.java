package app.emv;

public class AidNameInfo {
}
