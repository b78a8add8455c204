package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A SOAP call: the method of the service and its named parameters, written in the order they
 * were added.
 */
public class SoapRequest {
	final String namespace;
	final String methodName;
	final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public SoapRequest(String namespace, String methodName) {
		this.namespace = namespace;
		this.methodName = methodName;
	}

	public SoapRequest addProperty(String name, Object value) {
		properties.put(name, value);
		return this;
	}
}
