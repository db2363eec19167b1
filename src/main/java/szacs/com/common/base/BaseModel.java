package szacs.com.common.base;

/**
 * Marker for model classes. ContractProxy creates them with their no-arg constructor.
 */
public interface BaseModel {
}
