// Stand-in for the generated code's runtime PolymorphicType: only allOf is used here.
package org.davidmoten.oa3.codegen.runtime;

public enum PolymorphicType {
    ALL_OF
}
