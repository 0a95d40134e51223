package aidl;

public class IOperationService {
}
