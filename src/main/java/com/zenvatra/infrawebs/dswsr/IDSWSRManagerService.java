/*
 * Declares the lifecycle calls a manager uses to control the DSWSR component, each able to throw
 * IFException.
 */
package com.zenvatra.infrawebs.dswsr;

import com.atos.integrationframework.exception.IFException;

public interface IDSWSRManagerService {

	public boolean shutdown() throws IFException;

	public boolean activate() throws IFException;

	public boolean deactivate() throws IFException;

	/**
	 * In DSWSR_Module this blocks the calling thread until resume() notifies the same component
	 * object.
	 */
	public boolean pause() throws IFException;

	public boolean resume() throws IFException;

	public int getStatus() throws IFException;

}
