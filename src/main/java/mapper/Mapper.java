package mapper;

public interface Mapper {
    /**
     * Maps a single field to a ValidationResult. Nothing narrows the argument type.
     */
    ValidationResult map(Object validatableField);
}
